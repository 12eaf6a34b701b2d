/*
 * A grid layout manager that refuses vertical scrolling, so its RecyclerView does not scroll
 * vertically on its own.
 */
package com.prilario.sys.view.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollGradeLinearManager extends GridLayoutManager {
    public ScrollGradeLinearManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

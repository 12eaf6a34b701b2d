package com.alnora.baseproject.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 类描述： 通用 ViewHolder，按 id 查找并缓存根布局里的控件
 */

public class CommonViewHolder {
    private final View rootView;
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View rootView) {
        this.rootView = rootView;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The id must be in the root view, or findViewById's null makes this throw.
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}

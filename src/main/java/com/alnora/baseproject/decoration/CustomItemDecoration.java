/*
 * Reserves a gap below each row except the last and fills that gap with a rectangle in the shared
 * paint. getItemOffsets makes the space and onDraw paints it, so the two must keep the same skip
 * rule: rows with NO_POSITION and the last adapter item get nothing. The gap height comes once
 * from screen density in the constructor and is used by both methods.
 */
package com.alnora.baseproject.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 类描述： RecyclerView 分割线，在相邻两行之间画一条 1dp 的浅灰线
 */

public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    public enum LAYOUT_TYPE {
        VERTICAL_LIST
    }

    private static final int DIVIDER_COLOR = 0xFFE0E0E0;

    private final LAYOUT_TYPE layoutType;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomItemDecoration(Context context, LAYOUT_TYPE layoutType) {
        this.layoutType = layoutType;
        // One dp in whole pixels. Density 2.75 rounds to 3 px, and density 0.4 rounds to 0, which
        // the max lifts to 1 so the line never vanishes.
        this.dividerHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last row gets no divider below it.
        int position = parent.getChildAdapterPosition(view);
        // The last index is getItemCount() - 1. With 5 items, positions 0 to 3 get a gap and 4
        // does not; with 0 items the bound is -1, so no row qualifies.
        if (layoutType == LAYOUT_TYPE.VERTICAL_LIST && position != RecyclerView.NO_POSITION
                && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Left and right stay inside the RecyclerView padding, so the line spans the content width
        // only.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same rule as getItemOffsets, so nothing is painted where no gap was reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts under the child's bottom margin and follows translationY, so it
            // moves with animated rows. With bottom 200, margin 8 and no translation, it covers
            // 208 to 208 + dividerHeight.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}

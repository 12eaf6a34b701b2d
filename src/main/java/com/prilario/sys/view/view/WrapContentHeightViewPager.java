package com.prilario.sys.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height follows the page being shown. Pages register their view with
 * setObjectForPosition; resetHeight switches to the height of another page.
 */
public class WrapContentHeightViewPager extends ViewPager {

    private final SparseArray<View> pageViews = new SparseArray<>();
    private int current;

    public WrapContentHeightViewPager(Context context) {
        this(context, null);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            View page = pageViews.get(current);
            if (page != null) {
                page.measure(widthMeasureSpec, unspecified);
                height = page.getMeasuredHeight();
            } else {
                // 当前页还没登记时,取已有子页面中最高的一个
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(widthMeasureSpec, unspecified);
                    height = Math.max(height, child.getMeasuredHeight());
                }
            }
            height += getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Measures again with the height of the page at position.
     */
    public void resetHeight(int position) {
        if (current != position) {
            current = position;
            requestLayout();
        }
    }

    /**
     * Registers the view of the page at position, or refreshes it after its content changed.
     */
    public void setObjectForPosition(View view, int position) {
        if (view == null) {
            pageViews.remove(position);
        } else {
            pageViews.put(position, view);
        }
        if (position == current) {
            requestLayout();
        }
    }
}

/*
 * Makes an activity's status bar transparent with content laid out beneath it, then pushes one
 * chosen view down by the status bar height. A view tag records that the offset was applied, so
 * repeat calls leave the margin as it is.
 */
package com.prilario.sys.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.prilario.sys.R;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 头部是图片的界面：状态栏透明，界面内容延伸到状态栏下面；
     * needOffsetView 向下偏移一个状态栏的高度(同一个View只偏移一次，可重复调用)
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with the translucent flag cleared and system bar
        // backgrounds drawn by the window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content extend under the status bar and LAYOUT_STABLE keeps the
        // insets steady; OR-ing keeps any flags already set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        if (needOffsetView == null || Boolean.TRUE.equals(needOffsetView.getTag(R.id.status_bar_util_offset))) {
            return;
        }
        ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
        // A view whose layout params have no margins is neither offset nor tagged, so a later call
        // tries again.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
            layoutParams.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(layoutParams);
            needOffsetView.setTag(R.id.status_bar_util_offset, true);
        }
    }

    /**
     * 状态栏高度
     */
    private static int getStatusBarHeight(Activity activity) {
        // Uses the platform dimension when it exists; otherwise it estimates 24 dp, so density 3
        // gives (int)(72 + 0.5) = 72 px.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return (int) (24 * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}

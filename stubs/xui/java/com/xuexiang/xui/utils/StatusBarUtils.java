// STAND-IN for XUI (com.xuexiang.xui, not served by any registry here): status bar helper that
// switches the status bar to light mode (dark icons), API 23 and up.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /** Returns true if light mode could be set (API 23+). */
    @SuppressWarnings("deprecation")
    public static boolean setStatusBarLightMode(Activity activity) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 23) {
            return false;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}

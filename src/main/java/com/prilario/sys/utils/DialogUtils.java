/*
 * Shows a short toast, and does nothing when the context or the message is null.
 */
package com.prilario.sys.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示框工具
 */
public class DialogUtils {

    /**
     * 短时间的文字提示
     */
    public static void showToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

// STAND-IN for XUtil (com.xuexiang.xutil, not served by any registry here): shows a short Toast
// on the main thread from any thread, replacing the previous one.
package com.xuexiang.xutil.tip;

import android.widget.Toast;

import com.xuexiang.xutil.XUtil;

public class ToastUtils {
    private static Toast sToast;

    public static void toast(final String message) {
        XUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(XUtil.getContext(), message != null ? message : "", Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }
}

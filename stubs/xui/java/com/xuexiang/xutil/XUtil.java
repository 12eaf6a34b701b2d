// STAND-IN for XUtil (com.xuexiang.xutil, not served by any registry here): keeps the application
// context and a main-thread handler for the util helpers.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xui.XUI;

public class XUtil {
    private static Context sContext;
    private static Handler sMainHandler;

    public static void init(Application application) {
        sContext = application.getApplicationContext() != null ? application.getApplicationContext() : application;
    }

    public static Context getContext() {
        Context context = sContext != null ? sContext : XUI.peekContext();
        if (context == null) {
            throw new IllegalStateException("XUtil.init(application) has not been called");
        }
        return context;
    }

    /** Runs the task on the main thread: at once if already there, else posted. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        synchronized (XUtil.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(task);
    }
}

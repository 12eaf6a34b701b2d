// STAND-IN for XUI (com.xuexiang.xui, not served by any registry here): keeps the application
// context for the UI helpers and a debug flag.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public class XUI {
    private static Context sContext;
    private static boolean sDebug;

    public static void init(Application application) {
        sContext = application.getApplicationContext() != null ? application.getApplicationContext() : application;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUI.init(application) has not been called");
        }
        return sContext;
    }

    /** Context if initialised, else null (used by XUtil as a fallback). */
    public static Context peekContext() {
        return sContext;
    }

    /** Logs only when debug(true) was called. */
    public static void log(String tag, String message) {
        if (sDebug) {
            android.util.Log.d(tag, message);
        }
    }
}

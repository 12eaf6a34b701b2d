/*
 * Keeps a static application Context. The constructor stores the application object and
 * initialize() can replace it. getContext() returns it, printing a stack trace rather than
 * throwing when none is set.
 */
package org.ralvano.retrofit.library;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

public class RetrofitApplication extends MultiDexApplication {

    private static Context sContext;

    public RetrofitApplication() {
        sContext = this;
    }

    public static Context getContext() {
        if (sContext == null) {
            try {
                throw new Exception("context is null");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sContext;
    }
    public static void initialize(Context context) {
        sContext = context;
    }
}

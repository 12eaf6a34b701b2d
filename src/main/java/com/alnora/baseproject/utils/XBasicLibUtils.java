/*
 * Static helper reporting whether debug mode is on; the answer is fixed.
 */
package com.alnora.baseproject.utils;

public class XBasicLibUtils {

    public static final String TAG = "XBasicLibUtils";

    private XBasicLibUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 是否在调试模式
     */
    public static boolean isDebug() {
        // Constant, so every caller always sees debug mode off.
        return false;
    }

}

// STAND-IN for XUI (com.xuexiang.xui, not served by any registry here): builds real Toasts
// (Toast.makeText) tinted by kind where the platform still gives a toast view.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xui.XUI;

public class XToast {
    private static final int ERROR = 0xFFD50000, INFO = 0xFF3F51B5, SUCCESS = 0xFF388E3C,
            WARNING = 0xFFFFA900, NORMAL = 0xFF353A3E;
    private static Toast lastToast;

    public static class Config {
        private static final Config INSTANCE = new Config();
        int alpha = 255;
        boolean allowQueue = true;

        public static Config get() {
            return INSTANCE;
        }

        /** Background alpha, 0..255. */
        public Config setAlpha(int alpha) {
            this.alpha = Math.max(0, Math.min(255, alpha));
            return this;
        }

        /** false: a new toast cancels the one made before it. */
        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }
    }

    public static Toast error(Context context, CharSequence message) { return make(context, message, Toast.LENGTH_SHORT, ERROR); }
    public static Toast error(Context context, int res) { return make(context, context.getText(res), Toast.LENGTH_SHORT, ERROR); }
    public static Toast error(Context context, CharSequence message, int duration) { return make(context, message, duration, ERROR); }
    public static Toast error(Context context, int res, int duration) { return make(context, context.getText(res), duration, ERROR); }

    public static Toast info(Context context, CharSequence message) { return make(context, message, Toast.LENGTH_SHORT, INFO); }
    public static Toast info(Context context, int res) { return make(context, context.getText(res), Toast.LENGTH_SHORT, INFO); }
    public static Toast info(Context context, CharSequence message, int duration) { return make(context, message, duration, INFO); }
    public static Toast info(Context context, int res, int duration) { return make(context, context.getText(res), duration, INFO); }

    public static Toast success(Context context, CharSequence message) { return make(context, message, Toast.LENGTH_SHORT, SUCCESS); }
    public static Toast success(Context context, int res) { return make(context, context.getText(res), Toast.LENGTH_SHORT, SUCCESS); }
    public static Toast success(Context context, CharSequence message, int duration) { return make(context, message, duration, SUCCESS); }
    public static Toast success(Context context, int res, int duration) { return make(context, context.getText(res), duration, SUCCESS); }

    public static Toast normal(Context context, CharSequence message) { return make(context, message, Toast.LENGTH_SHORT, NORMAL); }
    public static Toast normal(Context context, int res) { return make(context, context.getText(res), Toast.LENGTH_SHORT, NORMAL); }
    public static Toast normal(Context context, CharSequence message, int duration) { return make(context, message, duration, NORMAL); }
    public static Toast normal(Context context, int res, int duration) { return make(context, context.getText(res), duration, NORMAL); }

    public static Toast warning(Context context, CharSequence message) { return make(context, message, Toast.LENGTH_SHORT, WARNING); }
    public static Toast warning(Context context, int res) { return make(context, context.getText(res), Toast.LENGTH_SHORT, WARNING); }
    public static Toast warning(Context context, CharSequence message, int duration) { return make(context, message, duration, WARNING); }
    public static Toast warning(Context context, int res, int duration) { return make(context, context.getText(res), duration, WARNING); }

    @SuppressWarnings("deprecation")
    private static Toast make(Context context, CharSequence message, int duration, int color) {
        CharSequence text = message != null ? message : "";
        Toast toast = Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        View view = toast.getView();   // null for text toasts on API 30+ (system draws them)
        // When the platform gives no toast view, the toast stays the plain system one, with no
        // kind colour or Config alpha. XUI's XToast differs: it sets its own tinted layout on the
        // toast.
        if (view != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            background.setAlpha(Config.get().alpha);
            view.setBackground(background);
            TextView textView = view.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextColor(Color.WHITE);
            }
        }
        synchronized (XToast.class) {
            if (!Config.get().allowQueue) {
                if (lastToast != null) {
                    lastToast.cancel();
                }
                lastToast = toast;
            }
        }
        XUI.log("XToast", String.valueOf(text));
        return toast;
    }
}

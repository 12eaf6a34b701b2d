/*
 * Static shortcuts that show XToast messages in five styles: error, info, success, normal and
 * warning. Each style takes either text or a string resource id, with or without a duration, and
 * passes its argument straight through to the matching XToast factory. All calls use the context
 * held by XUI, so XUI must be set up before any toast is shown. The static block applies the
 * shared XToast settings once, when the class is first loaded.
 */
package com.alnora.baseproject.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

public final class XToastUtils {

    // 初始化超级toast的配置
    static {
        // Runs before the first toast from this class. It sets alpha 200 of 255 and turns off
        // queueing, so a new toast does not wait behind earlier ones.
        XToast.Config.get()
                .setAlpha(200)
                .allowQueue(false);
    }

    private XToastUtils() {
        // Throwing here also blocks creation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    @MainThread
    public static void error(@NonNull final CharSequence msg) {
        XToast.error(XUI.getContext(), msg).show();
    }

    @MainThread
    public static void info(@NonNull final CharSequence msg) {
        XToast.info(XUI.getContext(), msg).show();
    }

    @MainThread
    public static void success(@NonNull final CharSequence msg) {
        XToast.success(XUI.getContext(), msg).show();
    }

    @MainThread
    public static void toast(@NonNull final CharSequence msg) {
        XToast.normal(XUI.getContext(), msg).show();
    }

    @MainThread
    public static void warning(@NonNull final CharSequence msg) {
        XToast.warning(XUI.getContext(), msg).show();
    }

    // 重载错误
    @MainThread
    public static void error(@NonNull Exception e) {
        // Shows e.getMessage(), which is null for an exception created without a message.
        XToast.error(XUI.getContext(), e.getMessage()).show();
    }

    // 重载常见 @StringRes int msg
    // 消息
    @MainThread
    public static void info(@StringRes final int msg) {
        // The int overloads take a string resource id rather than text; overload resolution picks
        // them for int arguments.
        XToast.info(XUI.getContext(), msg).show();
    }

    // 成功
    @MainThread
    public static void success(@StringRes final int msg) {
        XToast.success(XUI.getContext(), msg).show();
    }

    // 普通
    @MainThread
    public static void toast(@StringRes int msg) {
        XToast.normal(XUI.getContext(), msg).show();
    }

    // 警告
    @MainThread
    public static void warning(@StringRes int msg) {
        XToast.warning(XUI.getContext(), msg).show();
    }

    // 错误
    @MainThread
    public static void error(@StringRes final int msg) {
        XToast.error(XUI.getContext(), msg).show();
    }

    @MainThread
    public static void info(@NonNull final CharSequence msg, final int duration) {
        // duration is passed unchanged to XToast; no range check is done here.
        XToast.info(XUI.getContext(), msg, duration).show();
    }

    @MainThread
    public static void success(@NonNull final CharSequence msg, final int duration) {
        XToast.success(XUI.getContext(), msg, duration).show();
    }

    @MainThread
    public static void toast(@NonNull final CharSequence msg, final int duration) {
        XToast.normal(XUI.getContext(), msg, duration).show();
    }

    @MainThread
    public static void warning(@NonNull final CharSequence msg, final int duration) {
        XToast.warning(XUI.getContext(), msg, duration).show();
    }

    @MainThread
    public static void error(@NonNull final CharSequence msg, final int duration) {
        XToast.error(XUI.getContext(), msg, duration).show();
    }

    @MainThread
    public static void info(@StringRes final int msg, final int duration) {
        XToast.info(XUI.getContext(), msg, duration).show();
    }

    @MainThread
    public static void success(@StringRes final int msg, final int duration) {
        XToast.success(XUI.getContext(), msg, duration).show();
    }

    @MainThread
    public static void toast(@StringRes int msg, final int duration) {
        XToast.normal(XUI.getContext(), msg, duration).show();
    }

    @MainThread
    public static void warning(@StringRes int msg, final int duration) {
        XToast.warning(XUI.getContext(), msg, duration).show();
    }

    @MainThread
    public static void error(@StringRes final int msg, final int duration) {
        XToast.error(XUI.getContext(), msg, duration).show();
    }

}

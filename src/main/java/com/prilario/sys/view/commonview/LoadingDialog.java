/*
 * Builds, but does not show, a title-less progress dialog from the loading layout; callers show
 * and dismiss the returned Dialog themselves.
 */
package com.prilario.sys.view.commonview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.prilario.sys.R;

/**
 * 加载中的进度框
 */
public class LoadingDialog {

    /**
     * 创建进度框：转圈加提示文字，返回键可取消，点击外部不取消
     *
     * @param activity 所在界面
     * @param msg      提示文字，为空时显示默认的"加载中..."
     */
    public static Dialog createLoadingDialog(Activity activity, String msg) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_loading_dialog, null);
        TextView textView = view.findViewById(R.id.loading_dialog_text);
        // A null or empty msg keeps the text the layout already has.
        if (!TextUtils.isEmpty(msg)) {
            textView.setText(msg);
        }
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because Android throws when a window feature is
        // requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame, so only the
            // inflated layout's own shape shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}

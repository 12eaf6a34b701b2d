/*
 * Offers a bottom share sheet with three targets and a cancel entry. Each target's click goes
 * through share, which dismisses the sheet and then hands the target's key and this fragment's
 * arguments to the CallBack set through setCallBack. Cancel and outside taps only close the sheet.
 * onStart anchors the window to the bottom at full width.
 */
package com.prilario.sys.view.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prilario.sys.R;

/**
 * Share panel at the bottom of the screen. A tap on a target closes the panel and reports the
 * target key ("shareweixin", "sharepengyouquan" or "shareweibo") with the fragment's arguments.
 */
public class ShareDialogFragment extends DialogFragment {

    /**
     * These three keys are the only type values share is ever called with, so a CallBack can
     * switch on them.
     */
    public static final String SHARE_WEIXIN = "shareweixin";
    public static final String SHARE_PENGYOUQUAN = "sharepengyouquan";
    public static final String SHARE_WEIBO = "shareweibo";

    private CallBack callBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        view.findViewById(R.id.share_weixin).setOnClickListener(v -> share(SHARE_WEIXIN));
        view.findViewById(R.id.share_pengyouquan).setOnClickListener(v -> share(SHARE_PENGYOUQUAN));
        view.findViewById(R.id.share_weibo).setOnClickListener(v -> share(SHARE_WEIBO));
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 底部弹出,占满屏幕宽度
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void share(String type) {
        dismiss();
        if (callBack != null) {
            // The extra is the arguments Bundle typed as Object, or null when none were set, so a
            // receiver must check and cast it; for example, a tap on the Weibo row gives
            // ("shareweibo", arguments).
            callBack.onCallBack(type, getArguments());
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onCallBack(String type, Object extra);
    }
}

/*
 * Asks the user to confirm a question passed to newInstance. onCreateView reads the question from
 * the arguments and shows it. It wires cancel to CancelListener.onCancel and confirm to
 * Listener.onClick, each running after dismiss. The two listeners are independent, so either can
 * be set alone through its setter.
 */
package com.prilario.sys.view.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prilario.sys.R;

/**
 * Confirm dialog: shows a question with cancel and confirm buttons. Either button closes the
 * dialog first and then calls its listener, if one is set.
 */
public class SelfDeleteDataManagerFragment extends DialogFragment {

    /**
     * Neither listener lives in the arguments, so after the system recreates the dialog both are
     * null and the buttons only close it.
     */
    private Listener listener;
    private CancelListener cancelListener;

    public static SelfDeleteDataManagerFragment newInstance(String message) {
        SelfDeleteDataManagerFragment fragment = new SelfDeleteDataManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 点击外部不关闭; 返回键关闭时不调用任何回调
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_self_delete, container, false);
        TextView messageText = (TextView) view.findViewById(R.id.self_delete_message);
        // Falls back to "" when there are no arguments and also when the "message" key is absent
        // or holds null, so message is never null here.
        String message = getArguments() != null ? getArguments().getString("message", "") : "";
        messageText.setText(message);
        view.findViewById(R.id.self_delete_cancel).setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        view.findViewById(R.id.self_delete_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // The question's own text is passed back, so one Listener shared by several such
                // dialogs can tell which question was confirmed.
                listener.onClick(message);
            }
        });
        return view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface Listener {
        void onClick(String message);
    }

    public interface CancelListener {
        void onCancel();
    }
}

/*
 * Shows an agreement dialog whose content string, passed through the arguments, is rendered by a
 * RichText view. Agree and refuse each dismiss the dialog and then notify the click callback.
 * Tapping either the service-agreement or privacy link hides message_linear and shows the RichText
 * content. Outside touches do not close the dialog.
 */
package com.prilario.sys.view.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prilario.sys.R;
import com.prilario.sys.view.commonview.richtext.RichText;

public class XiyiMessageFragment extends DialogFragment {

    private RichText contentText;
    private TextView refused;
    private TextView yisizhengce;
    private TextView fuwuxieyi;
    private LinearLayout messageLinear;
    private TextView agree;
    private click click;

    /**
     * Only text is stored in the arguments, under "content".
     */
    public static XiyiMessageFragment newInstance(String title,String text) {
        XiyiMessageFragment fragment = new XiyiMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_xieyi_message, container, false);
        contentText = (RichText) view.findViewById(R.id.message);
        refused = (TextView) view.findViewById(R.id.refuse);
        yisizhengce = (TextView) view.findViewById(R.id.yinsizhengce);
        fuwuxieyi = (TextView) view.findViewById(R.id.fuwuxieyi);
        messageLinear = (LinearLayout) view.findViewById(R.id.message_linear);
        agree = (TextView) view.findViewById(R.id.agree);
        // getArguments() is dereferenced directly. The fragment must be built with newInstance, or
        // this line throws a NullPointerException.
        contentText.setRichText(getArguments().getString("content"));
        // The dialog is dismissed before the callback runs. With no click set, the tap does
        // nothing and the dialog stays open.
        agree.setOnClickListener(v -> {
            if (click != null) {
                dismiss();
                click.agree();
            }
        });
        // Same order as agree: dismiss first, then refues. With no callback set, nothing happens.
        refused.setOnClickListener(v -> {
            if (click != null) {
                dismiss();
                click.refues();
            }

        });
        // Both links perform the same swap and show the one RichText set from the arguments. They
        // do not load different text.
        fuwuxieyi.setOnClickListener(v -> {
                messageLinear.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
            }
        );
        yisizhengce.setOnClickListener(v -> {
                messageLinear.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
            }

        );
        return view;
    }

    /**
     * Receives the user's choice. Each method is called at most once per tap, after dismiss.
     */
    public interface click {
        void agree();

        void refues();
    }

    /**
     * The callback is a plain field and is not kept if the fragment is recreated.
     */
    public void setClick(XiyiMessageFragment.click click) {
        this.click = click;
    }
}

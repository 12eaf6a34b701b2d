/*
 * Builds a closable message dialog from a title and a rich-text body stored in the arguments.
 * newInstance and the subclasses' factories share buildArguments, so every variant reads the same
 * "title" and "content" keys in onCreateView. A missing or empty title hides the title view, and
 * the body goes to the RichText view.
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
import com.prilario.sys.view.commonview.richtext.RichText;

/**
 * Dialog with a title, a scrollable rich text body (HTML, e.g. an agreement) and one button that
 * closes it.
 */
public class MessageFragment extends DialogFragment {

    public static MessageFragment newInstance(String title, String text) {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(buildArguments(title, text));
        return fragment;
    }

    /**
     * Package-private and static, so factories in this package build the same two keys; a null
     * title or text is stored as null.
     */
    static Bundle buildArguments(String title, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", text);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the confirm dialogs, a tap outside closes this one, as the button does.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        TextView titleText = (TextView) view.findViewById(R.id.message_title);
        RichText contentText = (RichText) view.findViewById(R.id.message_content);
        TextView okText = (TextView) view.findViewById(R.id.message_ok);
        Bundle bundle = getArguments();
        String title = bundle != null ? bundle.getString("title") : null;
        // 没有标题时隐藏标题栏
        if (title == null || title.equals("")) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }
        // With no arguments the body gets null, and how that is shown is left to RichText.
        contentText.setRichText(bundle != null ? bundle.getString("content") : null);
        okText.setOnClickListener(v -> dismiss());
        return view;
    }
}

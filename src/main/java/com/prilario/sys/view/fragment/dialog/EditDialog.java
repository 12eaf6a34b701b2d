/*
 * Asks for one line of text. newInstance stores a title in the arguments, and onCreateView shows
 * it as both the title and the input hint. The confirm button closes the dialog and then hands the
 * trimmed input to the EditOkClick set through setEditOkClick; cancel only closes it.
 */
package com.prilario.sys.view.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prilario.sys.R;

/**
 * Dialog with one text field. The confirm button passes the trimmed text to EditOkClick and closes
 * the dialog; the caller decides what an empty text means.
 */
public class EditDialog extends DialogFragment {

    /**
     * Not saved in the arguments, so it must be set again on a recreated instance, or confirm will
     * only close the dialog.
     */
    private EditOkClick editOkClick;

    public static EditDialog newInstance(String title) {
        EditDialog dialog = new EditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside taps are blocked; the back key still cancels, and cancelling never reaches
        // editOkClick.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_edit_dialog, container, false);
        TextView titleText = (TextView) view.findViewById(R.id.edit_dialog_title);
        EditText editText = (EditText) view.findViewById(R.id.edit_dialog_edit);
        // Without arguments, the title and the hint keep whatever the layout sets.
        if (getArguments() != null) {
            // 标题同时作为输入框的提示
            titleText.setText(getArguments().getString("title"));
            editText.setHint(getArguments().getString("title"));
        }
        view.findViewById(R.id.edit_dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.edit_dialog_ok).setOnClickListener(v -> {
            dismiss();
            if (editOkClick != null) {
                // Trimming turns "  tea " into "tea", and input of only spaces into "", which is
                // still passed on.
                editOkClick.onOk(editText.getText().toString().trim());
            }
        });
        return view;
    }

    public void setEditOkClick(EditOkClick editOkClick) {
        this.editOkClick = editOkClick;
    }

    public interface EditOkClick {
        void onOk(String content);
    }
}

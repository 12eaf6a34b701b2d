/*
 * Shows the un-renzheng task layout in an untitled, transparent dialog that closes on an outside
 * touch. Text passed to setContent before creation replaces the layout's text. Tapping the ok view
 * sends an empty string to the RenZhengClick listener and leaves the dialog open.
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

import androidx.fragment.app.DialogFragment;

import com.prilario.sys.R;

public class TaskDialogFragment extends DialogFragment implements View.OnClickListener {

    private RenZhengClick renZhengClick;

    private String content;

    /**
     * The sex argument is stored under "id" and compared with "hide" in onCreateView.
     */
    public static TaskDialogFragment newInstance(String sex) {
        TaskDialogFragment fragmentAlertDialog = new TaskDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", sex);
        fragmentAlertDialog.setArguments(bundle);
        return fragmentAlertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_task_un_renzheng, container, false);
        Bundle bundle = getArguments();
        // The "" default for getString means a missing key yields an empty string, not null, so
        // equals is never called on null.
        if (bundle != null && bundle.getString("id", "").equals("hide")) {
            view.findViewById(R.id.fragment_task_un_renzheng_ok).setVisibility(View.GONE);
        }
        // The listener always receives "" and the dialog is not dismissed here. It stays up until
        // the caller dismisses it or the user touches outside.
        view.findViewById(R.id.fragment_task_un_renzheng_ok).setOnClickListener((v) -> {
            if (renZhengClick != null) {
                renZhengClick.renzheng("");
            }
        });
        TextView textView = (TextView) view.findViewById(R.id.fragment_task_un_renzheng_text);
        // A null or empty content keeps whatever text the layout defines.
        if (content != null && !content.equals("")) {
            textView.setText(content);
        }
        view.findViewById(R.id.fragment_task_un_renzheng_ok).setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * content is read only in onCreateView. A call made after the view exists does not change the
     * text on screen.
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The listener is held in a field only. It is not restored if the fragment is recreated.
     */
    public void setListener(RenZhengClick clickAgreeOrNo) {
        renZhengClick = clickAgreeOrNo;
    }

    @Override
    public void onClick(View v) {

    }

    public interface RenZhengClick {
        void renzheng(String id);
    }
}

/*
 * Shows the task-publish layout in an untitled dialog with a transparent window that outside
 * touches do not close. Tapping the publish view calls the registered PublishListener and then
 * dismisses the dialog.
 */
package com.prilario.sys.view.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.prilario.sys.R;

public class TaskAgainFragment extends DialogFragment implements View.OnClickListener {

    private PublishListener publishListener;

    /**
     * The sex argument is stored in the arguments Bundle under the key "id".
     */
    public static TaskAgainFragment newInstance(String sex) {
        TaskAgainFragment fragmentAlertDialog = new TaskAgainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", sex);
        fragmentAlertDialog.setArguments(bundle);
        return fragmentAlertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent background drops the default dialog frame, so only the inflated layout's
        // own shape shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_task_publish, container, false);
        // dismiss sits inside the null check. With no listener set, a tap does nothing and the
        // dialog stays open.
        view.findViewById(R.id.fragment_task_publish).setOnClickListener((v) -> {
            if (publishListener != null) {
                publishListener.publish();
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The listener is a plain field, not part of the arguments. After the system recreates the
     * fragment it is null until set again.
     */
    public void setPublishListener(PublishListener publishListener) {
        this.publishListener = publishListener;
    }

    @Override
    public void onClick(View v) {

    }

    public interface PublishListener {
        void publish();
    }
}

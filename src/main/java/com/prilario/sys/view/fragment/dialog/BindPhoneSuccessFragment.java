/*
 * Shows a success dialog with no title and a transparent window background. Its single button
 * closes it and then, when a SuccessClick was set through setSuccessClick, runs that listener's
 * onSuccess.
 */
package com.prilario.sys.view.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prilario.sys.R;

/**
 * Tells the user the phone number is bound. It cannot be cancelled; its button closes it and
 * calls SuccessClick.
 */
public class BindPhoneSuccessFragment extends DialogFragment {

    /**
     * Set only through the setter and never kept in the arguments, so a fragment the system
     * recreates starts with null, and its button then just closes the dialog.
     */
    private SuccessClick successClick;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps can no longer close it, which leaves the button as the
        // only way out.
        setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_bind_phone_success, container, false);
        view.findViewById(R.id.bind_success_ok).setOnClickListener(v -> {
            dismiss();
            if (successClick != null) {
                successClick.onSuccess();
            }
        });
        return view;
    }

    public void setSuccessClick(SuccessClick successClick) {
        this.successClick = successClick;
    }

    public interface SuccessClick {
        void onSuccess();
    }
}

/*
 * Offers a bottom sheet with take-photo, album and cancel entries. onCreateView wires each entry
 * to close the dialog; the first two then call takePhoto or seletctPhoto on the TakeClickListener
 * set through setTakeClickListener. onStart pins the window to the bottom edge at full width.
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
 * Bottom menu to get a picture: take a photo or pick one from the album. The menu closes before
 * the listener runs.
 */
public class PhotoSelectIconFragment extends DialogFragment {

    /**
     * Nothing restores it when the system recreates the dialog, so both picture entries then only
     * close it.
     */
    private TakeClickListener takeClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An outside tap closes the sheet without calling either listener method.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_photo_select, container, false);
        view.findViewById(R.id.photo_select_take).setOnClickListener(v -> {
            dismiss();
            if (takeClickListener != null) {
                takeClickListener.takePhoto();
            }
        });
        view.findViewById(R.id.photo_select_album).setOnClickListener(v -> {
            dismiss();
            if (takeClickListener != null) {
                takeClickListener.seletctPhoto();
            }
        });
        // Cancel closes the sheet without any callback.
        view.findViewById(R.id.photo_select_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Placed in onStart because the dialog window is shown by then; setting gravity and size
        // here replaces the default centred placement.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setTakeClickListener(TakeClickListener takeClickListener) {
        this.takeClickListener = takeClickListener;
    }

    public interface TakeClickListener {
        // 从相册选择
        void seletctPhoto();

        // 拍照
        void takePhoto();
    }
}

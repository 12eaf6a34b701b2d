/*
 * Shows an update prompt whose text, close option and callback are set by the caller before the
 * dialog is shown. onCreateView inflates the layout and binds the three views. onViewCreated then
 * applies the stored settings and attaches this fragment as the click handler. Confirm reports
 * "down" to the VersionDownBack and dismisses; the close layout only dismisses. Outside touches do
 * not close the dialog.
 */
package com.prilario.sys.view.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prilario.sys.R;

/**
 * @description 更新新版本
 */
public class VersionNewDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * These three views are bound in onCreateView and stay null before it runs.
     */
    TextView versionContent;
    RelativeLayout deleteLayout;
    Button confirmButton;
    private boolean mVersion;
    private String mContent;
    private VersionDownBack versionDownBack;

    /**
     * This relies on the views bound in onCreateView, which is why it is called from
     * onViewCreated. Setters called after that point do not update the visible dialog.
     */
    private void initView() {
        if(mVersion){
            deleteLayout.setVisibility(View.GONE);
        }else{
            deleteLayout.setVisibility(View.VISIBLE);
        }
        versionContent.setText(mContent);
        // The button text is set in code here, overriding whatever the layout gives it.
        confirmButton.setText("立即更新");
    }

    private void setListener() {
        confirmButton.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Clicks are routed by view id. Both bound views share this single handler, registered in
        // setListener.
        switch (view.getId()) {
            case R.id.btn_true:
                    if(versionDownBack != null){
                        versionDownBack.versionDownBack("down");
                    }
                    // The dialog is dismissed even when no callback was set.
                    dismiss();
                break;
            case R.id.rl_version_delete:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.version_dialog_new_fragment, container, false);
        versionContent = view.findViewById(R.id.context);
        deleteLayout = view.findViewById(R.id.rl_version_delete);
        confirmButton = view.findViewById(R.id.btn_true);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListener();
    }

    /**
     * true hides the close layout, so neither the close control nor an outside touch dismisses the
     * dialog. false shows the close layout.
     */
    public void setVersion(boolean version)
    {
        mVersion = version;
    }

    /**
     * The callback receives the fixed string "down" when confirm is tapped.
     */
    public void setVersionDownBack(VersionDownBack versionDownBack)
    {
        this.versionDownBack = versionDownBack;
    }

    public interface  VersionDownBack {
        void versionDownBack(String back);
    }

    /**
     * The text is applied once, in initView, and passed to setText as given.
     */
    public void setmContent(String content)
    {
        this.mContent = content;
    }

}

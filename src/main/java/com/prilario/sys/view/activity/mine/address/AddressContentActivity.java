/*
 * Creates or edits one delivery address, depending on the boolean "editFlag" extra. In edit mode
 * it reads the "id" extra, asks AddressContentPresenter to load that address, fills the form in
 * loadCotent, and turns the title bar's right text into a delete action. The save button validates
 * the form and phone number, then builds a parameter map from the fields, the default toggle and
 * the stored "uid" and "account" preferences. It passes that map to save or to editSave. The
 * presenter reports back through save, edit or delete. Each of these shows a message, sets result
 * code 1 and finishes, and MineAddressActivity reloads its list on that code.
 */
package com.prilario.sys.view.activity.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.bean.mine.SysAddress;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.address.DaggerAddressContentComponent;
import com.prilario.sys.presenter.mine.address.AddressContentPresenter;
import com.prilario.sys.utils.PhoneUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.commonview.SysEditNullTextView;
import com.prilario.sys.view.iview.mine.address.IAddressContentView;
import com.prilario.sys.view.view.EditLinearLayout;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AddressContentActivity extends BaseActivity implements IAddressContentView {
    /**
     * Set by injectComponent through DaggerAddressContentComponent; initViews then registers this
     * activity as the presenter's view.
     */
    @Inject
    public AddressContentPresenter addressContentPresenter;
    private SysEditNullTextView userEdit;
    private SysEditNullTextView phoneEdit;
    private SysEditNullTextView contentEdit;
    private TextView saveText;
    private EditLinearLayout editLinear;
    /**
     * Holds the three fields in on-screen order; the focus callbacks index into it with a 1-based
     * number, so the order matters.
     */
    public SysEditNullTextView[] sysEditNullTextViews;
    private ImageView dafaultImage;
    /**
     * True when opened on an existing address; both the setup in onCreate and the save click
     * branch on it.
     */
    private boolean editFlag;
    private String id;
    /**
     * Starts true, so a new address is sent with "default" = "1" unless the user toggles it off;
     * in edit mode loadCotent overwrites it.
     */
    private boolean defaultFlag = true;

    /**
     * delete, edit and save are the presenter's success callbacks; result code 1 is what makes
     * MineAddressActivity refetch its list.
     */
    @Override
    public void delete() {
        showSuccessMessage("删除成功");
        setResult(1);
        finish();
    }

    @Override
    public void edit() {
        showSuccessMessage("修改成功");
        setResult(1);
        finish();
    }

    @Override
    public void loadCotent(SysAddress sysAddress) {
        hideProgressDialog();
        phoneEdit.setText(sysAddress.getS_tel());
        userEdit.setText(sysAddress.getS_name());
        contentEdit.setText(sysAddress.getS_address());
        // Clear buttons are hidden on name and phone, which onCreate also makes non-focusable in
        // edit mode.
        userEdit.setDeleteFalse(View.GONE);
        phoneEdit.setDeleteFalse(View.GONE);
        if (sysAddress.getS_default().equals("1")) {
            defaultFlag = true;
            dafaultImage.setImageResource(R.mipmap.pay_selected);
        } else {
            defaultFlag = false;
            dafaultImage.setImageResource(R.mipmap.pay_un_selected);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.address_content_top;
        setContentView(R.layout.activity_address_content);
        userEdit = findViewById(R.id.address_content_user_edit);
        phoneEdit = findViewById(R.id.address_content_phone_edit);
        contentEdit = findViewById(R.id.address_content_content_edit);
        editLinear = findViewById(R.id.address_linear_content);
        saveText = findViewById(R.id.address_content_save);
        dafaultImage = findViewById(R.id.address_content_default_select);
        Intent intent = getIntent();
        editFlag = intent.getBooleanExtra("editFlag", false);
        // Edit mode hides the right button and shows a right text that sends this address id to
        // the presenter's delete.
        if (editFlag) {
            id = getIntent().getStringExtra("id");
            getCustomeTitleBar().setText("编辑收货地址");
            getCustomeTitleBar().getRightGeneralButton().setVisibility(View.GONE);
            getCustomeTitleBar().getRightText().setVisibility(View.VISIBLE);
            getCustomeTitleBar().getRightText().setText("删除");
            getCustomeTitleBar().getRightText().setBackground(null);
            getCustomeTitleBar().getRightText().setTextColor(getResources().getColor(R.color.gray_dark_for_text));
            // In edit mode the name and phone inputs cannot take focus, so only the address text
            // can be changed by typing.
            userEdit.getEdit().setFocusable(false);
            phoneEdit.getEdit().setFocusable(false);
            getCustomeTitleBar().getRightText().setOnClickListener(v -> {
                addressContentPresenter.delete(id);
            });
            // The progress dialog stays up until loadCotent hides it.
            showProgressDialog("加载中");
            addressContentPresenter.loadContent(id);
        } else {
            getCustomeTitleBar().setText("新增收货地址");
        }
        saveText.setOnClickListener(v -> {
            // editLinear.invaliate must pass first. The phone must then satisfy
            // PhoneUtils.isChinaPhoneLegal, or a warning is shown and nothing is sent.
            if (editLinear.invaliate()) {
                if (!PhoneUtils.isChinaPhoneLegal(phoneEdit.getText())) {
                    showWareMessage("请填写正确的手机号");
                    return;
                }
                Map<String, String> paramets = new HashMap<>();
                // userid and usertel come from the "uid" and "account" preferences, which default
                // to empty strings when missing.
                paramets.put("userid", sharedPreferences.getString("uid", ""));
                paramets.put("usertel", sharedPreferences.getString("account", ""));
                paramets.put("address", contentEdit.getText());
                paramets.put("name", userEdit.getText());
                paramets.put("tel", phoneEdit.getText());
                // The toggle is sent as text: defaultFlag true gives "1", false gives "0".
                paramets.put("default", String.valueOf(defaultFlag ? 1 : 0));
                // Edits add the "check" and "id" entries and go to editSave; new addresses go to
                // save with no id.
                if (editFlag) {
                    paramets.put("check", "123");
                    paramets.put("id", id);
                    addressContentPresenter.editSave(paramets);
                } else {
                    addressContentPresenter.save(paramets);
                }
            }
        });
        sysEditNullTextViews = new SysEditNullTextView[]{userEdit, phoneEdit, contentEdit};
        for (int i = 0; i < sysEditNullTextViews.length; i++) {
            // Every field gets the same kind of listener. focus(nub) treats nub as 1-based, so nub
            // 2 shows the clear button of phoneEdit at index 1. The two loops in unFocus together
            // cover every index, so all three clear buttons are hidden.
            sysEditNullTextViews[i].setEditFocus(new SysEditNullTextView.EditFocus() {
                @Override
                public void focus(int nub) {
                    // 0 is the value of View.VISIBLE, so this shows the focused field's clear
                    // button.
                    sysEditNullTextViews[nub - 1].setDeleteFalse(0);
                }

                @Override
                public void unFocus(int nub) {
                    for (int j = 0; j < nub; j++) {
                        sysEditNullTextViews[j].setDeleteFalse(View.GONE);
                    }
                    for (int j = nub; j < sysEditNullTextViews.length; j++) {
                        sysEditNullTextViews[j].setDeleteFalse(View.GONE);
                    }
                }
            });
        }
        // Each tap flips defaultFlag and swaps the icon to match, so the image always reflects
        // what save will send.
        dafaultImage.setOnClickListener(v -> {
            if (defaultFlag) {
                defaultFlag = false;
                dafaultImage.setImageResource(R.mipmap.pay_un_selected);
            } else {
                defaultFlag = true;
                dafaultImage.setImageResource(R.mipmap.pay_selected);
            }
        });
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerAddressContentComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        addressContentPresenter.registerView(this);
    }

    @Override
    public void save() {
        showSuccessMessage("保存成功");
        setResult(1);
        finish();
    }
}

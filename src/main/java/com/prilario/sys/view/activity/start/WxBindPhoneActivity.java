/*
 * Collects a phone number to bind to an account identified by an "openId" extra. The send-code
 * button checks the number with PhoneUtils, shows a progress dialog and asks the register
 * presenter for an SMS code of type "5". The presenter's getCode callback hides the dialog and
 * opens BindCodeActivity with the openid and phone. The activity stays on EventBus from onCreate
 * to onDestroy and finishes when a BindSuccessEvent with code "1" is posted; the login, getXieYi
 * and register callbacks do nothing.
 */
package com.prilario.sys.view.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.prilario.sys.R;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.start.DaggerWxBindPhoneComponent;
import com.prilario.sys.event.BindSuccessEvent;
import com.prilario.sys.presenter.start.RegisterPresenter;
import com.prilario.sys.utils.PhoneUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.iview.start.IRegisterView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WxBindPhoneActivity extends BaseActivity implements IRegisterView {
    private EditText phoneEdit;
    private ImageView imageDelete;

    @Inject
    public RegisterPresenter registerPresenter;

    @Override
    protected void initViews() {
        // Registers this activity as the presenter's view so that getCode is called back here.
        registerPresenter.registerView(this);
    }

    @Override
    public void getCode() {
        hideProgressDialog();
        Intent intent = new Intent();
        intent.setClass(this, BindCodeActivity.class);
        // The incoming extra key is "openId" while the key passed on is "openid".
        intent.putExtra("openid", getIntent().getStringExtra("openId"));
        // The phone is read again from the field when the callback runs, so it reflects any edit
        // made after the request.
        intent.putExtra("phone", phoneEdit.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView and before the title bar is looked up below.
        titleBarId = R.id.title;
        setContentView(R.layout.activity_wx_bind_phone);
        getCustomeTitleBar().getTitleView().setText("绑定手机号");
        phoneEdit = findViewById(R.id.bind_number);
        imageDelete = findViewById(R.id.delete_image);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is visible only while the field has text.
                if (s.length() > 0) {
                    imageDelete.setVisibility(View.VISIBLE);
                } else {
                    imageDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the text fires the watcher above, which hides the delete icon again.
        imageDelete.setOnClickListener(v -> phoneEdit.setText(""));
        findViewById(R.id.bind_code).setOnClickListener(v -> {
            // Invalid numbers only show a warning and send no request.
            if (PhoneUtils.isChinaPhoneLegal(phoneEdit.getText().toString())) {
                showProgressDialog("正在发送短信验证码");
                registerPresenter.getCode(phoneEdit.getText().toString(), "5");
            } else {
                showWareMessage("请输入正确的手机号");
            }
        });
        // Registration here matches the unregister in onDestroy, so success events are received
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void login(SysLoginUser sysLoginUser) {

    }

    @Override
    public void getXieYi(String message) {

    }

    @Override
    public void register() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void success(BindSuccessEvent event) {
        // Events with any other code are ignored and the screen stays open.
        if (event.getCode().equals("1")) {
            finish();
        }
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the screen's component on the shared app component and injects registerPresenter
        // before initViews uses it.
        DaggerWxBindPhoneComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

}

/*
 * Phone login screen using an SMS code. It also starts a WeChat authorization request, shows the
 * user agreement and opens the password login screen. The login button checks the phone with
 * PhoneUtils and requires a non-empty code before calling loginCode. On success it saves the user
 * with the typed code, stores the token, sets result 1 and finishes. The code button sends an SMS
 * request, and getCode() starts a 60-second countdown that blocks resending. The screen subscribes
 * to EventBus from onCreate to onDestroy and closes on a LoginSuccessEvent with code "1". A child
 * result code of 3 also closes it with result 1.
 */
package com.prilario.sys.view.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prilario.sys.R;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.common.Constant;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.start.DaggerLoginComponent;
import com.prilario.sys.event.LoginSuccessEvent;
import com.prilario.sys.presenter.start.LoginPresenter;
import com.prilario.sys.utils.PhoneUtils;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.dialog.MessageFragment;
import com.prilario.sys.view.iview.start.ILoginView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类名 : LoginActivity
 * 功能描述 : 登录页
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    @Inject
    LoginPresenter loginPresenter;

    private ImageView closeImage;
    private EditText userNameEdit;
    private ImageView userNameDeleteImage;
    private EditText passwordEdit;
    private TextView codeText;
    private TextView loginText;
    private ImageView wxLoginImage;
    /**
     * Holds the "mine" extra from the launching intent, or null when absent.
     */
    private String mine;
    /**
     * At most one countdown is live; getCode() cancels the old one before creating a new one.
     */
    private CodeTimer codeTimer;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerLoginComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        loginPresenter.registerView(this);
    }


    @Override
    public void getCode() {
        // Called after the SMS request succeeds; it hides the progress dialog that the code button
        // opened.
        hideProgressDialog();
        showSuccessMessage("短信验证码已发送,请注意查收");
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new CodeTimer(1000 * 60, 1000);
        codeTimer.start();
        // Sending stays disabled until CodeTimer.onFinish turns it back on, about 60 seconds
        // later.
        codeText.setClickable(false);
    }

    @Override
    public void getXieYi(String content) {
        // Hides the progress dialog opened by the agreement link before showing the text.
        hideProgressDialog();
        MessageFragment.newInstance("用户协议", content).show(getSupportFragmentManager(), null);
    }

    @Override
    public void loginError(String msg) {
        // Any login failure just hides the progress and shows the message; the inputs are kept for
        // another try.
        hideProgressDialog();
        showWareMessage(msg);
    }

    @Override
    public void loginSuccess(SysLoginUser model) {
        hideProgressDialog();
        showSuccessMessage("登录成功");
        // This field holds the SMS code, so the code is what gets saved as the password.
        saveUser(model, passwordEdit.getText().toString());

        sharedPreferences.edit().putString("token", model.getToken()).apply();
        // Result 1 tells the caller that a login happened before this screen closes.
        setResult(1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only resultCode 3 matters; the request code and data are ignored and the success result
        // is passed up.
        if (resultCode == 3) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        closeImage = (ImageView) findViewById(R.id.login_close);
        userNameDeleteImage = (ImageView) findViewById(R.id.login_user_name_delete);
        wxLoginImage = (ImageView) findViewById(R.id.login_wx);
        userNameEdit = (EditText) findViewById(R.id.login_user_name_edit);
        passwordEdit = (EditText) findViewById(R.id.login_user_password_edit);
        codeText = (TextView) findViewById(R.id.register_get_code);
        loginText = (TextView) findViewById(R.id.login_btn);

        //返回
        closeImage.setOnClickListener(v -> finish());
        //清空帐号输入框
        userNameDeleteImage.setOnClickListener(v -> userNameEdit.setText(""));
        mine = getIntent().getStringExtra("mine");

        //本地帐号登录
        loginText.setOnClickListener(v -> {
            // The phone is checked first, so an invalid number is reported even when the code
            // field is empty.
            if (!PhoneUtils.isChinaPhoneLegal(userNameEdit.getText().toString())) {
                showWareMessage("请输入正确的手机号");
                return;
            }

            // Trimming rejects a code made only of spaces, but the untrimmed text is what gets
            // sent below.
            if (passwordEdit.getText().toString().trim().length() == 0) {
                showWareMessage("请输入验证码");
                return;
            }

            showProgressDialog("登录中");

            loginPresenter.loginCode(userNameEdit.getText().toString(), passwordEdit.getText().toString());
        });

        //微信登录
        wxLoginImage.setOnClickListener(v -> {
            // A new API object is created and registered on every click.
            IWXAPI api = WXAPIFactory.createWXAPI(LoginActivity.this, Constant.WXAPPID, false);
            api.registerApp(Constant.WXAPPID);
            if (api == null || !api.isWXAppInstalled()) {
                showWareMessage("请先安装微信");
            } else {
               final  SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // Only a failure to dispatch is handled here; a successful dispatch shows nothing
                // in this screen.
                boolean isSucess = api.sendReq(req);
                if (!isSucess) {
                    showWareMessage("微信登录遇到问题，请重试");
                }

            }
        });

        findViewById(R.id.fuwutiaokuan).setOnClickListener((v) -> {
            showProgressDialog("加载中");
            loginPresenter.getXieYi();

        });

        // A number that fails the check never reaches the presenter, so no countdown starts.
        codeText.setOnClickListener((v) -> {
            if (!PhoneUtils.isChinaPhoneLegal(userNameEdit.getText().toString())) {
                showWareMessage("请输入手机号");
                return;
            }

            showProgressDialog("正在发送短信验证码");
            loginPresenter.getCode(userNameEdit.getText().toString(), "6");

        });

        // Opened with startActivity, so this screen stays in the back stack below the password
        // login.
        findViewById(R.id.mimadenglu).setOnClickListener((v) -> {
            Intent intent = new Intent();
            intent.setClass(this, LoginPassWordActivity.class);
            startActivity(intent);
        });

        // Registered last in onCreate and unregistered in onDestroy; the two calls must stay
        // paired.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        loginPresenter.destroy();
        if (codeTimer != null) {
            codeTimer.cancel();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginSuccessEvent successEvent) {
        // Only code "1" closes the screen; BindCodeActivity posts that code after a successful
        // WeChat bind.
        if (successEvent != null && successEvent.getCode().equals("1")) {
           finish();
        }
    }

    private class CodeTimer extends CountDownTimer {
        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LoginActivity.this.codeText.setText("获取验证码");
            LoginActivity.this.codeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45600 ms left shows "(45) 秒后可重新发送".
            LoginActivity.this.codeText.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }

}

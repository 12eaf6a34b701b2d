/*
 * Confirms the phone number in a WeChat binding with an SMS code. It reads the "phone" and
 * "openid" extras, shows the number and starts a 60-second resend countdown at once. The confirm
 * button sends the openid, phone and code to registerWx. The presenter then calls register(),
 * which logs in with the openid. Its login() callback stores the openid, user and token, then
 * shows a success dialog. The dialog's button broadcasts the result over EventBus and opens the
 * main screen. getCode() after a resend restarts the countdown.
 */
package com.prilario.sys.view.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.start.DaggerBindCodeComponent;
import com.prilario.sys.event.BindSuccessEvent;
import com.prilario.sys.event.LoginSuccessEvent;
import com.prilario.sys.presenter.start.RegisterPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.dialog.BindPhoneSuccessFragment;
import com.prilario.sys.view.iview.start.IRegisterView;
import com.prilario.sys.view.view.vcedittext.VerificationCodeEditText;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BindCodeActivity extends BaseActivity implements IRegisterView {

    @Inject
    public RegisterPresenter registerPresenter;

    private VerificationCodeEditText verificationCodeEditText;
    private TextView phoneText;
    private TextView againText;

    /**
     * Taken from the launching intent; it is both shown in the label and sent as "name" in the
     * bind request.
     */
    private String phone;

    /**
     * At most one countdown runs at a time, because startCodeTimer cancels the previous one first.
     */
    private CodeTimer codeTimer;

    @Override
    protected void initViews() {
        registerPresenter.registerView(this);
    }

    @Override
    public void getCode() {
        // Presenter callback after a resend succeeds; the countdown restarts only here, once the
        // server has answered.
        hideProgressDialog();
        showSuccessMessage("短信验证码已发送,请注意查收");
        startCodeTimer();
    }

    @Override
    public void getXieYi(String content) {


    }

    @Override
    public void login(SysLoginUser user) {
        saveOpenId(getIntent().getStringExtra("openid"));
        // Binding by SMS code has no password, so an empty string is saved with the user.
        saveUser(user,"");
        // The token is also written on its own under "token", next to whatever saveUser stores.
        sharedPreferences.edit().putString("token", user.getToken()).apply();
        verificationCodeEditText.hideKeyBoard();
        hideProgressDialog();

        BindPhoneSuccessFragment fragment = new BindPhoneSuccessFragment();

        // Runs only when the success dialog's button is pressed, not when the dialog is shown.
        fragment.setSuccessClick(() -> {
            BindSuccessEvent event = new BindSuccessEvent();
            event.setCode("1");
            // A LoginSuccessEvent with code "1" follows; LoginActivity subscribes to it and closes
            // itself.
            EventBus.getDefault().post(event);

            LoginSuccessEvent successEvent = new LoginSuccessEvent();
            successEvent.setCode("1");
            EventBus.getDefault().post(successEvent);

            // A plain String event reaches only subscribers that take String.
            EventBus.getDefault().post("1");
            Intent intent = new Intent();
            intent.setClass(this, SysMainActivity.class);
            startActivity(intent);
            finish();

        });

        fragment.show(getSupportFragmentManager(), null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.title;
        setContentView(R.layout.activity_bind_code);
        getCustomeTitleBar().setText("绑定手机号");
        verificationCodeEditText = findViewById(R.id.verificationcode);
        phoneText = findViewById(R.id.phone);
        againText = findViewById(R.id.send_again);

        phone = getIntent().getStringExtra("phone");
        phoneText.setText("验证码已发送至手机" + phone);

        againText.setOnClickListener((v) -> {
            showProgressDialog("发送中");
            // The resend control stays unclickable until the countdown finishes, so this runs at
            // most once per 60 seconds; the countdown restarts in getCode().
            registerPresenter.getCode(phone, "5");
        });

        findViewById(R.id.ok).setOnClickListener((v) -> {

            // Codes shorter than six characters are rejected: "12345" shows the warning, while
            // "123456" and longer are sent as typed.
            if (verificationCodeEditText.getText().toString().length() < 6) {
                showWareMessage("请输入验证码");
                return;
            }

            Map<String, String> map = new HashMap<>();
            // The openid is read again from the intent on each click rather than cached.
            map.put("openid", getIntent().getStringExtra("openid"));
            map.put("name", phone);
            map.put("sms", verificationCodeEditText.getText().toString());
            showProgressDialog("绑定中");
            registerPresenter.registerWx(map);
        });

        // The screen opens as if a code was just sent, matching the label text, so resending is
        // blocked from the start.
        startCodeTimer();
    }

    /**
     * Cancels any running countdown, disables resending, and counts 60000 ms in 1000 ms ticks.
     */
    private void startCodeTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        againText.setClickable(false);
        codeTimer = new CodeTimer(60 * 1000, 1000);
        codeTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy() so no tick writes to the views of a destroyed screen.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void register() {
        // Presenter callback after a successful bind; the login result arrives later through
        // login().
        registerPresenter.wxLogin(getIntent().getStringExtra("openid"));
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerBindCodeComponent.builder().appComponent(appComponent).build().inject(this);
    }

    /**
     * Drives the resend label: each tick shows seconds left, and the finish callback re-enables
     * sending.
     */
    private class CodeTimer extends CountDownTimer {
        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            BindCodeActivity.this.againText.setText("获取验证码");
            BindCodeActivity.this.againText .setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows "(59s) 后再发送".
            BindCodeActivity.this.againText .setText("(" + millisUntilFinished / 1000 + "s)" + " 后再发送");
        }
    }
}

/*
 * Phone-number registration screen with a second path, bound to an "openId" intent extra, that
 * registers and then logs in. The user requests an SMS code, fills in the phone, code and
 * password, and must keep the agreement box ticked. The register click checks these inputs and
 * sends a parameter map to the injected RegisterPresenter. Results return through the
 * IRegisterView callbacks: getCode starts a 60-second resend countdown; register either closes the
 * screen or, with an openId, logs in; login stores the openId, user and token and opens
 * SysMainActivity. The listeners and callbacks share the agree flag, openId and codeTimer.
 */
package com.prilario.sys.view.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.start.DaggerRegisterComponent;
import com.prilario.sys.presenter.start.RegisterPresenter;
import com.prilario.sys.utils.PhoneUtils;
import com.prilario.sys.utils.PwdCheckUtil;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.dialog.MessageFragment;
import com.prilario.sys.view.iview.start.IRegisterView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RegisterActivity extends BaseActivity implements IRegisterView {

    @Inject
    public RegisterPresenter registerPresenter;
    private EditText userNameEdit, codeEdit, passwordEdit;
    private TextView codeText, registerText, xieyiRegister;
    private String xieyi;

    private ImageView agreeXieYi;

    private ImageView userNameDeleteImage, userPasswordDeleteImage;
    private String openId;//微信注册是传递openId

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.register_top;
        setContentView(R.layout.activity_register);
        getCustomeTitleBar().setText("注册");
        userNameEdit = findViewById(R.id.register_user_name_edit);
        codeEdit = findViewById(R.id.register_code_edit);
        passwordEdit = findViewById(R.id.register_user_password_edit);
        userNameDeleteImage = findViewById(R.id.register_user_name_delete);
        userPasswordDeleteImage = findViewById(R.id.register_user_password_delete);
        codeText = findViewById(R.id.register_get_code);
        registerText = findViewById(R.id.register_btn);
        xieyiRegister = findViewById(R.id.register_xieyi);
        agreeXieYi = findViewById(R.id.register_xieyi_agree);
        // Flips the agree flag and swaps the check image. The flag starts true, so the first tap
        // unticks the box.
        agreeXieYi.setOnClickListener(view -> {
            //同意用户协议
            if (agree) {
                agree = false;
                agreeXieYi.setImageResource(R.mipmap.pay_un_selected);
            } else {
                agree = true;
                agreeXieYi.setImageResource(R.mipmap.pay_selected);
            }
        });
        userPasswordDeleteImage.setOnClickListener(view -> {
            passwordEdit.setText("");
        });
        userNameDeleteImage.setOnClickListener(view -> {
            userNameEdit.setText("");
        });
        // The button is disabled before the request so repeated taps send only one. onError or
        // CodeTimer.onFinish turns it back on. The type argument is "1" without an openId and "5"
        // with one.
        codeText.setOnClickListener(view -> {
            if (PhoneUtils.isChinaPhoneLegal(userNameEdit.getText().toString())) {
                codeText.setClickable(false);
                if (openId == null || openId.equals("")) {
                    registerPresenter.getCode(userNameEdit.getText().toString(), "1");
                } else {
                    registerPresenter.getCode(userNameEdit.getText().toString(), "5");
                }
            } else {
                showWareMessage("请填写正确的手机号");
            }
        });
        registerText.setOnClickListener(view -> {
            // The checks run in this order and stop at the first failure, each with its own
            // message: agreement, phone, code, password length, then password characters.
            if (!agree) {
                showWareMessage("请同意用户协议后再注册");
                return;
            }
            if (userNameEdit.getText().toString().trim().length() == 0) {
                showWareMessage("请填写手机号");
                return;
            }
            if (codeEdit.getText().toString().trim().length() == 0) {
                showWareMessage("请填写验证码");
                return;
            }
            // Length is measured on the trimmed text. "ab12c" (5 characters) and a 13-character
            // entry are rejected. "abc123" (6 characters) moves on to PwdCheckUtil, which sees the
            // untrimmed text.
            if (passwordEdit.getText().toString().trim().length() < 6
                    || passwordEdit.getText().toString().trim().length() > 12) {
                showWareMessage("请输入6-12数字+字母组合的密码");
                return;
            }
            if (!PwdCheckUtil.isLetterDigit(passwordEdit.getText().toString())) {
                showWareMessage("请输入6-12数字+字母组合的密码");
                return;
            }
            // With an openId, the phone number goes under "name" next to "openid"; otherwise it
            // goes under "username". Both maps also carry "sms" and "pwd", and the same openId
            // test chooses registerWx or register.
            Map<String, String> map = new HashMap<>();
            if (openId != null && !openId.equals("")) {
                map.put("openid", openId);
                map.put("name", userNameEdit.getText().toString());
            } else {
                map.put("username", userNameEdit.getText().toString());
            }
            map.put("sms", codeEdit.getText().toString());
            map.put("pwd", passwordEdit.getText().toString());
            if (openId != null && !openId.equals("")) {
                registerPresenter.registerWx(map);
            } else {
                registerPresenter.register(map);
            }
        });
        xieyiRegister.setOnClickListener(view -> {
            showProgressDialog("加载中");
            registerPresenter.getXieYi();
        });
        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The delete icon and the login_drawable background appear only while
                // PhoneUtils.isChinaPhoneLegal accepts the text. A partial entry such as "138"
                // hides the icon and switches back to login_un_drawable.
                if (charSequence.toString().trim().length() > 0 && PhoneUtils.isChinaPhoneLegal(charSequence.toString())) {
                    userNameDeleteImage.setVisibility(View.VISIBLE);
                    registerText.setBackgroundResource(R.drawable.login_drawable);
                } else {
                    userNameDeleteImage.setVisibility(View.GONE);
                    registerText.setBackgroundResource(R.drawable.login_un_drawable);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().trim().length() > 0) {
                    userPasswordDeleteImage.setVisibility(View.VISIBLE);
                } else {
                    userPasswordDeleteImage.setVisibility(View.GONE);
                }
                // Any password edit also hides the phone delete icon, so only the field being
                // edited shows one.
                userNameDeleteImage.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Read last in onCreate, but the handlers consult openId only when clicked, so they all
        // see this value. A missing extra leaves it null, which every test treats the same as
        // empty.
        openId = getIntent().getStringExtra("openId");
    }

    /**
     * 注册成功
     */
    @Override
    public void register() {
        // With an openId, registration is followed by a login with the phone and password just
        // entered, and its result arrives in login(). Without one, the screen just closes.
        if (openId != null && !openId.equals("")) {
            registerPresenter.login(userNameEdit.getText().toString(), passwordEdit.getText().toString());
        } else {
            showSuccessMessage("注册成功");
            finish();
        }
    }

    /**
     * 登陆
     *
     * @param loginUser
     */
    @Override
    public void login(SysLoginUser loginUser) {
        // Hands the openId, and the user together with the typed password, to the base helpers,
        // then writes the token, before switching to the main screen.
        hideProgressDialog();
        showSuccessMessage("绑定成功");
        saveOpenId(openId);
        saveUser(loginUser, passwordEdit.getText().toString());
        //保存token
        sharedPreferences.edit().putString("token", loginUser.getToken()).apply();
        startActivity(new Intent(this, SysMainActivity.class));
        finish();
    }


    @Override
    protected void initViews() {
        registerPresenter.registerView(this);
    }

    @Override
    protected void injectComponent(AppComponent component) {
        DaggerRegisterComponent.builder()
                .appComponent(component)
                .build()
                .inject(this);
    }

    /**
     * Declared here but initialised when the object is built, before onCreate, so the agreement
     * box starts ticked.
     */
    private boolean agree = true;//是否同意用户协议

    /**
     * Non-null only while a countdown runs. onFinish sets it back to null, and onError uses that
     * to decide whether to re-enable the code button.
     */
    private CodeTimer codeTimer;

    @Override
    public void getCode() {
        showSuccessMessage("短信验证码已发送,请注意查收");
        // Counts down 60,000 ms in 1,000 ms ticks, and the code button stays disabled the whole
        // time.
        codeTimer = new CodeTimer(60 * 1000, 1000);
        codeTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so its callbacks stop updating the code button once the
        // activity is being destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Re-enables the code button only when no countdown is running; during a countdown, the
        // button waits for onFinish.
        if (codeTimer == null) {
            codeText.setClickable(true);
        }
    }

    private class CodeTimer extends CountDownTimer {
        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeTimer = null;
            codeText.setText("获取验证码");
            codeText.setClickable(true);
        }

        @Override
        public void onTick(long l) {
            // Integer division truncates the remaining time, so 59,400 ms left shows "(59)".
            codeText.setText("(" + l / 1000 + ") 秒后可重新发送");
        }
    }

    @Override
    public void getXieYi(String url) {
        hideProgressDialog();
        xieyi = url;
        MessageFragment.newInstance("用户协议", url).show(getSupportFragmentManager(), null);
    }
}

/*
 * Password login screen: it checks that the account and password are non-blank, shows a progress
 * dialog and passes both to the injected LoginPresenter, which answers through the ILoginView
 * callbacks. injectComponent supplies the presenter, initViews registers this view with it, and
 * onDestroy releases it. On success, the user and token go into the shared preferences and a login
 * event is posted on the default EventBus before the screen closes. The agreement link takes the
 * same presenter round trip and shows the returned url in a MessageFragment.
 */
package com.prilario.sys.view.activity.start;

import android.os.Bundle;
import android.widget.EditText;

import com.prilario.sys.R;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.start.DaggerLoginPassWordComponent;
import com.prilario.sys.event.LoginSuccessEvent;
import com.prilario.sys.presenter.start.LoginPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.dialog.MessageFragment;
import com.prilario.sys.view.iview.start.ILoginView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LoginPassWordActivity extends BaseActivity implements ILoginView {

    private EditText nameText, passwordText;
    @Inject
    public LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pass_word);
        nameText = findViewById(R.id.login_user_name_edit);
        passwordText = findViewById(R.id.login_user_password_edit);
        findViewById(R.id.login_close).setOnClickListener(view -> finish());
        findViewById(R.id.login_btn).setOnClickListener(view -> {
            // The blank checks use the trimmed text, but the untrimmed text is sent, so " bob "
            // passes the check and is sent with its spaces.
            if (nameText.getText().toString().trim().length() == 0) {
                showWareMessage("请输入帐号");
                return;
            }
            if (passwordText.getText().toString().trim().length() == 0) {
                showWareMessage("请输入密码");
                return;
            }
            showProgressDialog("登录中");
            loginPresenter.login(nameText.getText().toString(), passwordText.getText().toString());
        });
        //用户协议
        findViewById(R.id.fuwutiaokuan).setOnClickListener(view -> {
            showProgressDialog("加载中");
            loginPresenter.getXieYi();
        });
    }

    @Override
    protected void injectComponent(AppComponent component) {
        DaggerLoginPassWordComponent.builder()
                .appComponent(component)
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        loginPresenter.registerView(this);
    }

    @Override
    protected void onDestroy() {
        loginPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void getCode() {

    }

    @Override
    public void loginSuccess(SysLoginUser loginUser) {
        hideProgressDialog();
        showSuccessMessage("登陆成功");
        // Reads the password field again at this point, so the field must still hold the typed
        // password when the callback arrives.
        saveUser(loginUser, passwordText.getText().toString());
        //保存token
        sharedPreferences.edit().putString("token", loginUser.getToken()).apply();
        LoginSuccessEvent event = new LoginSuccessEvent();
        event.setCode("1");
        // Two events are posted: a LoginSuccessEvent carrying code "1", and a bare String "1".
        // Subscribers to either type are notified.
        EventBus.getDefault().post(event);
        EventBus.getDefault().post("1");
        finish();
    }

    @Override
    public void loginError(String error) {
        hideProgressDialog();
        showWareMessage(error);
    }

    @Override
    public void getXieYi(String url) {
        hideProgressDialog();
        MessageFragment.newInstance("用户协议", url).show(getSupportFragmentManager(), null);
    }
}

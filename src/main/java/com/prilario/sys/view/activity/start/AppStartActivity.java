/*
 * Splash screen that decides where the app goes after launch. onCreate first closes a duplicate
 * launch: one with no "data" extra that is not the task root. If the "first" preference is still
 * "0", it opens the guide after one second. Otherwise it schedules the main screen and, through
 * error(), starts a background login with the saved account and password. Every navigation is
 * posted on the decor view with a 1000 ms delay and then finishes this screen. The presenter is
 * registered in initViews and released in onDestroy.
 */
package com.prilario.sys.view.activity.start;

import android.content.Intent;
import android.os.Bundle;

import com.prilario.sys.R;
import com.prilario.sys.bean.start.SysAdvert;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.start.DaggerAppStartComponent;
import com.prilario.sys.presenter.start.AppStartPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.iview.start.IAppStartView;

import javax.inject.Inject;

/**
 * 类名 : AppStartActivity
 * 功能描述 : 闪屏页
 */
public class AppStartActivity extends BaseActivity implements IAppStartView {
    @Inject
    AppStartPresenter appStartPresenter;

    /**
     * The "data" extra from the launching intent, or null when none was given; toMain forwards it
     * to the main screen unchanged.
     */
    private String msData;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerAppStartComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        appStartPresenter.registerView(this);
    }

    @Override
    public void error() {
        // Reuses the saved credentials; with either one empty or never written, nothing happens
        // and the already scheduled navigation still runs.
        String account = sharedPreferences.getString("account", "");
        String password = sharedPreferences.getString("password", "");
        if (!account.equals("") && !password.equals("")) {
            appStartPresenter.login(account, password);
        }
    }

    @Override
    public void handleAdvert(SysAdvert advert) {
        // Only a null advert is handled; a non-null advert leaves navigation untouched here.
        if (advert == null) {
            String account = sharedPreferences.getString("account", "");
            String password = sharedPreferences.getString("password", "");
            if (!account.equals("") && !password.equals("")) {
                // toMain only posts a delayed task, so the login request below starts at once,
                // about a second before the screen switches.
                toMain();
                appStartPresenter.login(account, password);
            } else {
                toLogin();
            }
        }
    }

    @Override
    public void loginSuccess(SysLoginUser user) {
        // The stored password is passed back so that saving the user keeps the credentials that
        // error() logged in with.
        saveUser(user, sharedPreferences.getString("password", ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);
        msData = getIntent().getStringExtra("data");
        // 无传入数据且已有任务栈时不重复启动
        if (msData == null && !isTaskRoot()) {
            finish();
            return;
        }

        // "first" defaults to "0" when it was never written, so a fresh install sees the guide;
        // GuideActivity writes "1" when its continue button is pressed.
        if (sharedPreferences.getString("first", "0").equals("0")) {
            // The one-second post keeps the splash visible, and finish() afterwards removes it
            // from the back stack.
            getWindow().getDecorView().postDelayed(() -> {
                Intent intent = new Intent();
                intent.setClass(this, GuideActivity.class);
                startActivity(intent);
                finish();
            }, 1000);
        } else {
            toMain();
            //有保存的帐号和密码时在后台重新登录
            error();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), so the presenter is released even if a delayed navigation
        // is still pending.
        appStartPresenter.destroy();
    }

    @Override
    public void toLogin() {
        // Same delayed pattern as toMain, but opens the login screen without forwarding msData.
        getWindow().getDecorView().postDelayed(() -> {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }, 1000);
    }

    @Override
    public void toMain() {
        getWindow().getDecorView().postDelayed(() -> {
            Intent intent = new Intent(this, SysMainActivity.class);
            // msData is put even when null, so the main screen sees the same missing extra as a
            // plain launch.
            intent.putExtra("data", msData);
            startActivity(intent);
            finish();
        }, 1000);
    }
}

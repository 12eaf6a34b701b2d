/*
 * Shows contact details loaded through AboutUsPresenter (address, hotline and email) and, on
 * request, a text fetched through LoginPresenter, displayed in a MessageFragment dialog. A
 * progress dialog goes up before each request and comes down in the callback that receives the
 * result, showContent or getXieYi. Both presenters are registered in initViews and released in
 * onDestroy. The remaining ILoginView callbacks are left empty because only getXieYi is requested
 * here.
 */
package com.prilario.sys.view.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.bean.mine.SysAbout;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.DaggerAboutUsComponent;
import com.prilario.sys.presenter.mine.AboutUsPresenter;
import com.prilario.sys.presenter.start.LoginPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.fragment.dialog.MessageFragment;
import com.prilario.sys.view.iview.mine.IAboutUsView;
import com.prilario.sys.view.iview.start.ILoginView;

import javax.inject.Inject;

public class AboutUsActivity extends BaseActivity implements IAboutUsView,ILoginView{

    @Inject
    public AboutUsPresenter aboutUsPresenter;
    private TextView addressText;
    private TextView phoneText;
    private TextView emailAddress;
    private TextView xieyi;
    @Inject
    LoginPresenter loginPresenter;

    @Override
    protected void initViews() {
        aboutUsPresenter.registerView(this);
        loginPresenter.registerView(this);
    }

    @Override
    public void getXieYi(String xieyi) {
        // Hides the progress dialog raised by the click handlers before the text dialog appears.
        hideProgressDialog();
        MessageFragment.newInstance("用户协议", xieyi).show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.about_us_top;
        setContentView(R.layout.activity_about_us);
        getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.about_us));
        addressText = (TextView) findViewById(R.id.about_us_address);
        phoneText = (TextView) findViewById(R.id.about_us_tel);
        emailAddress = (TextView) findViewById(R.id.about_us_email);
        xieyi = (TextView)findViewById(R.id.about_us_xieyi);
        // The xieyi view and the about_us_yinsi view both send the same getXieYi request, so
        // either tap ends in the same dialog.
        xieyi.setOnClickListener(view -> {
            showProgressDialog("加载中");
            loginPresenter.getXieYi();
        });
        findViewById(R.id.about_us_yinsi).setOnClickListener(view -> {
            showProgressDialog("加载中");
            loginPresenter.getXieYi();
        });
        // Content loading starts straight away in onCreate, and the progress dialog stays up until
        // showContent hides it.
        showProgressDialog("加载中");
        aboutUsPresenter.loadContent();
    }

    @Override
    public void showContent(SysAbout sysAbout) {
        // Hides the progress dialog first, then copies the three SysAbout values into their text
        // views.
        hideProgressDialog();
        addressText.setText(sysAbout.getAb_address());
        phoneText.setText(sysAbout.getAb_hotline());
        emailAddress.setText(sysAbout.getAb_email());
    }

    @Override
    protected void onDestroy() {
        // Both presenters are released before the base teardown runs.
        aboutUsPresenter.destroy();
        loginPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerAboutUsComponent.builder().appComponent(appComponent).build().inject(this);
    }

    /**
     * Required by ILoginView; this screen makes no login request, so nothing is done here.
     */
    @Override
    public void loginSuccess(SysLoginUser sysLoginUser) {

    }

    @Override
    public void loginError(String msg) {

    }

    @Override
    public void getCode() {

    }
}

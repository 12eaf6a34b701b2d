/*
 * Drives the login screen: sending a verification code, fetching the agreement text, and logging
 * in by password or by SMS code. Each request observes its response on the Android main thread and
 * reports to the view stored by registerView. destroy clears that view, and every success callback
 * checks for null first. A response that arrives after destroy is therefore dropped and never
 * reaches a screen that is gone.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.NullModel;
import com.prilario.sys.bean.start.SysRegister;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.start.ILoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class LoginPresenter implements BasePresenter<ILoginView> {

    /**
     * Set by registerView and set back to null by destroy; the callbacks read it when the response
     * arrives, not when the request was made.
     */
    ILoginView loginView;

    /**
     * Package-private rather than private, which lets LoginPresenter_MembersInjector in the same
     * package assign it directly.
     */
    @Inject
    UserServiceApi userServiceApi;


    @Inject
    public LoginPresenter() {

    }

    @Override
    public void registerView(ILoginView view) {

        this.loginView = view;
    }

    @Override
    public void destroy() {

        if (loginView != null)
            loginView = null;
    }

    public void getCode(String phone, String type) {

        userServiceApi.sendCode(phone, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NullModel>(loginView) {
                    @Override
                    public void onSuccess(NullModel data) {

                        // Drops the result if destroy has already cleared the view.
                        if (loginView == null)
                            return;
                        loginView.getCode();
                    }

                });
    }

    public void getXieYi() {

        userServiceApi.getXieYi()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysRegister>>(loginView) {
                    @Override
                    public void onSuccess(BaseModel<SysRegister> data) {

                        if (loginView == null)
                            return;
                        // Only the ado_regis field of the agreement payload is passed to the view.
                        loginView.getXieYi(data.getData().getAdo_regis());
                    }

                });
    }

    public void login(String userName, String password) {

        userServiceApi.login_1(userName, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysLoginUser>>(loginView) {
                    @Override
                    public void onSuccess(BaseModel<SysLoginUser> data) {

                        if (loginView == null)
                            return;
                        // Success is decided by the code string in the body, not by the request
                        // getting through. For example, a response that reaches onSuccess with
                        // code "500" still goes to loginError with the server's message. getCode()
                        // must be non-null here because equals is called on it.
                        if (data.getCode().equals("200")) {

                            loginView.loginSuccess(data.getData());

                        } else {

                            loginView.loginError(data.getMessage());

                        }

                    }

                });
    }

    public void loginCode(String phone, String code) {

        // The type argument is always the literal "6" for SMS login, while getCode takes its type
        // from the caller.
        userServiceApi.loginSms(phone, code, "6")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysLoginUser>>(loginView) {
                    @Override
                    public void onSuccess(BaseModel<SysLoginUser> data) {

                        if (loginView == null)
                            return;

                        // Same rule as password login: only code "200" counts as success, and any
                        // other code shows the server message.
                        if (data.getCode().equals("200")) {

                            loginView.loginSuccess(data.getData());

                        } else {

                            loginView.loginError(data.getMessage());

                        }
                    }

                });
    }
}

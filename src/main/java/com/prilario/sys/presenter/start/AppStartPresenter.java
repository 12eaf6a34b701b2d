/*
 * Handles sign-in at start-up. After registerView stores the view, login sends an e-mail and
 * password and loginOpenid sends an openid. Each request is observed on the Android main thread
 * through a BaseSubscriber bound to the view. Results go back as loginSuccess with the user
 * payload, or as onError or error on failure.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.start.IAppStartView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class AppStartPresenter implements BasePresenter<IAppStartView> {

    /**
     * Read inside callbacks when responses arrive, so registerView must be called before either
     * login method.
     */
    private IAppStartView iAppStartView;

    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public AppStartPresenter() {
    }

    @Override
    public void registerView(IAppStartView view) {
        iAppStartView = view;
    }

    @Override
    public void destroy() {

    }

    public void login(String eMail, String pwd) {
        userServiceApi.login_1(eMail, pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysLoginUser>>(iAppStartView) {
                    @Override
                    public void onSuccess(BaseModel<SysLoginUser> data) {
                        // A response can arrive without error yet carry a code other than the
                        // string "200". Only "200" counts as logged in; any other code forwards
                        // the server message to the view's onError.
                        if (data.getCode().equals("200")) {
                            iAppStartView.loginSuccess(data.getData());
                        } else {
                            iAppStartView.onError(data.getMessage());
                        }
                    }
                });
    }

    public void getAdvert() {

    }

    /**
     * This path overrides onNext and onError and leaves onSuccess empty, so the outcome depends
     * only on those two overrides.
     */
    public void loginOpenid(String openid) {
        userServiceApi.wxLogin(openid).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysLoginUser>>(iAppStartView) {
                    @Override
                    public void onSuccess(BaseModel<SysLoginUser> data) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // No super call and no message: the view gets the bare error() callback
                        // instead of BaseSubscriber's error path.
                        iAppStartView.error();
                    }

                    @Override
                    public void onNext(BaseModel<SysLoginUser> data) {
                        // Unlike login, no code check is made here: any emitted response is passed
                        // on as a success with its payload.
                        iAppStartView.loginSuccess(data.getData());
                    }
                });
    }
}

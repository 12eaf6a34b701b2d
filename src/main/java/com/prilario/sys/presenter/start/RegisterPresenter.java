/*
 * Backs the registration screen. It sends a verification code, fetches the agreement text, logs in
 * by password, registers through register or registerWx, and logs in through wxLogin with a token.
 * Every request is observed on the Android main thread and reported to the view stored by
 * registerView. That view has to be set before any call, since each subscriber is built with it.
 * destroy does nothing, so the view reference stays set after it.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.NullModel;
import com.prilario.sys.bean.start.SysRegister;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.LoginServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.start.IRegisterView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import javax.inject.Inject;

public class RegisterPresenter implements BasePresenter<IRegisterView> {

    private IRegisterView iRegisterView;

    @Inject
    public UserServiceApi userServiceApi;

    /**
     * Injected together with userServiceApi by RegisterPresenter_MembersInjector, in that order.
     */
    @Inject
    public LoginServiceApi loginServiceApi;

    @Inject
    public RegisterPresenter() {

    }

    public void getCode(String phone, String type) {
        userServiceApi.sendCode(phone, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NullModel>(iRegisterView) {
                    @Override
                    public void onSuccess(NullModel data) {

                        iRegisterView.getCode();
                    }

                });
    }

    public void getXieYi() {
        userServiceApi.getXieYi()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysRegister>>(iRegisterView) {
                    @Override
                    public void onSuccess(BaseModel<SysRegister> data) {

                        // As in LoginPresenter, only the ado_regis field of the agreement payload
                        // goes to the view.
                        iRegisterView.getXieYi(data.getData().getAdo_regis());
                    }

                });
    }

    public void login(String userName, String password) {

        userServiceApi.login_1(userName, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysLoginUser>>(iRegisterView) {
                    // As in LoginPresenter, only code "200" logs in; any other code shows the
                    // server message.
                    @Override
                    public void onSuccess(BaseModel<SysLoginUser> data) {

                        if (data.getCode().equals("200")) {
                            iRegisterView.login(data.getData());
                        } else {
                            iRegisterView.onError(data.getMessage());
                        }
                    }

                });
    }

    /**
     * Passes the caller's map to the server as given; the keys and values are whatever the caller
     * builds.
     */
    public void registerWx(Map<String, String> parames) {

        userServiceApi.registerWx(parames)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iRegisterView) {
                    @Override
                    public void onSuccess(BaseModel<String> data) {
                        // The String payload is not read; the view is only told that registration
                        // finished, the same signal that register sends.
                        iRegisterView.register();
                    }
                });
    }

    /**
     * Takes the same kind of parameter map as registerWx but sends it through register, and
     * reports completion the same way.
     */
    public void register(Map<String, String> parames) {

        userServiceApi.register(parames)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iRegisterView) {
                    @Override
                    public void onSuccess(BaseModel<String> data) {

                        iRegisterView.register();
                    }

                });
    }

    public void wxLogin(String token) {
        userServiceApi.wxLogin(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysLoginUser>>(iRegisterView) {
                    @Override
                    public void onSuccess(BaseModel<SysLoginUser> data) {

                        // There is no code check here, unlike login: any response that reaches
                        // onSuccess is handed to the view as a logged-in user.
                        iRegisterView.login(data.getData());
                    }

                    // Calls only super, so BaseSubscriber's error handling is used unchanged.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    @Override
    public void registerView(IRegisterView iRegisterView) {
        this.iRegisterView = iRegisterView;
    }


    @Override
    public void destroy() {


    }
}

/*
 * Drives a password reset. getCode asks UserServiceApi to send a verification code, next moves the
 * view on with no request, and post submits the phone, code and new password through editPassword.
 * Each server reply is observed on the Android main thread and answered by calling the matching
 * method on the registered IMineForgetPassView, so registerView must run before any of these
 * calls.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.NullModel;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.IMineForgetPassView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class MineForgetPassPresenter implements BasePresenter<IMineForgetPassView> {
    private IMineForgetPassView iMineForgetPassView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public MineForgetPassPresenter() {

    }

    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    public void getCode(String phone) {
        // The code type is sent as a fixed string, and the view hears back only after the server
        // reports success.
        userServiceApi.sendCode(phone, "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NullModel>(iMineForgetPassView) {
                    @Override
                    public void onSuccess(NullModel model) {
                        iMineForgetPassView.getCode();
                    }
                });
    }

    /**
     * 下一步
     */
    public void next() {
        // No request is made and nothing is checked here; the call is forwarded straight to the
        // view.
        iMineForgetPassView.next();
    }

    /**
     * 忘记密码
     *
     * @param phone    手机号
     * @param code     验证码
     * @param password 密码
     */
    public void post(String phone, String code, String password) {
        userServiceApi.editPassword(phone, code, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iMineForgetPassView) {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        // The String payload of the reply is not used; success alone triggers the
                        // view.
                        iMineForgetPassView.post();
                    }
                });
    }

    @Override
    public void registerView(IMineForgetPassView iMineForgetPassView) {
        this.iMineForgetPassView = iMineForgetPassView;
    }

    @Override
    public void destroy() {

    }
}

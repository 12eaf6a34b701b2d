/*
 * Backs the binding screen with three independent requests through UserServiceApi: getZhiFuUser
 * reads the current binding through getZhuFu and hands it to setUser, getCode asks sendCode to
 * send a code to a phone number, and publish submits the form through bindZhifuBao. Each reply is
 * observed on the Android main thread and reaches the view only through onSuccess. registerView
 * must come first, as every subscriber is built with the view field and calls it.
 */
package com.prilario.sys.presenter.mine.wallet;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.NullModel;
import com.prilario.sys.bean.user.SysZhiFuUser;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.wallet.IWalletBindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import javax.inject.Inject;

public class WalletBindPresenter implements BasePresenter<IWalletBindView> {
    /**
     * Null until registerView; each request method uses it.
     */
    private IWalletBindView iWalletBindView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public WalletBindPresenter() {

    }

    public void getZhiFuUser() {
        userServiceApi.getZhuFu().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysZhiFuUser>>(iWalletBindView) {
                    @Override
                    public void onSuccess(BaseModel<SysZhiFuUser> model) {
                        iWalletBindView.setUser(model.getData());
                    }
                });
    }

    public void getCode(String phone) {
        // The second argument is the fixed string "3"; its meaning is defined by the service, not
        // here.
        userServiceApi.sendCode(phone, "3").observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NullModel>(iWalletBindView) {
                    // The reply is a bare NullModel rather than a BaseModel, and its content is
                    // ignored; success only tells the view to go on.
                    @Override
                    public void onSuccess(NullModel model) {
                        iWalletBindView.getCode();
                    }
                });
    }

    /**
     * The map is Map<String, Object>, unlike the String maps used for addresses, so values reach
     * bindZhifuBao with whatever types the caller puts in.
     */
    public void publish(Map<String, Object> map) {
        userServiceApi.bindZhifuBao(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iWalletBindView) {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        iWalletBindView.publish();
                    }
                });
    }

    @Override
    public void registerView(IWalletBindView iView) {
        this.iWalletBindView = iView;
    }

    @Override
    public void destroy() {

    }
}

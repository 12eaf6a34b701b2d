/*
 * Sends the caller's parameter map through the injected user service's tixian call. On success it
 * notifies the registered view through tixian() with no arguments, and the string data in the
 * response is not read. The view must be registered first, because the subscriber is built with it
 * and onSuccess calls it. The response is observed on the Android main thread.
 */
package com.prilario.sys.presenter.mine.wallet;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.wallet.IWalletTiXianView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import javax.inject.Inject;

public class WalletTiXianPresenter implements BasePresenter<IWalletTiXianView> {
    private IWalletTiXianView iWalletTiXianView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public WalletTiXianPresenter() {

    }

    public void tiXian(Map<String, Object> sign) {
        // The map is passed to the service as given, so its keys and values are entirely the
        // caller's choice.
        userServiceApi.tixian(sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iWalletTiXianView) {
                    @Override
                    public void onSuccess(BaseModel<String> baseModel) {
                        iWalletTiXianView.tixian();
                    }
                });
    }

    @Override
    public void registerView(IWalletTiXianView view) {
        this.iWalletTiXianView = view;
    }

    @Override
    public void destroy() {

    }
}

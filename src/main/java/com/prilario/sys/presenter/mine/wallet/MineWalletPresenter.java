/*
 * Fetches the current user's info for the wallet screen: loadData calls getUserInfo with no
 * arguments, observes the reply on the Android main thread and passes the SysUserInfo out of its
 * BaseModel to IMineWalletView.loadData. The view must be registered before loadData runs, since
 * the subscriber is built with it and calls it on success.
 */
package com.prilario.sys.presenter.mine.wallet;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.wallet.IMineWalletView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class MineWalletPresenter implements BasePresenter<IMineWalletView> {
    /**
     * Null until registerView runs; loadData reads it.
     */
    private IMineWalletView iMineWalletView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public MineWalletPresenter() {

    }

    public void loadData() {
        userServiceApi.getUserInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysUserInfo>>(iMineWalletView) {
                    @Override
                    public void onSuccess(BaseModel<SysUserInfo> model) {
                        // Only the data inside the BaseModel reaches the view; failure handling is
                        // left to BaseSubscriber.
                        iMineWalletView.loadData(model.getData());
                    }
                });
    }

    @Override
    public void registerView(IMineWalletView iView) {
        this.iMineWalletView = iView;
    }

    @Override
    public void destroy() {

    }
}

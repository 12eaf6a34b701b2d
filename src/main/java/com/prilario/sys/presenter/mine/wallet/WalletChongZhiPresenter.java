/*
 * Starts two payment requests through the injected user service and passes each result to the
 * registered view. toAliPay hands over the returned string and toWxPay the returned
 * SysWxPayResult. Responses are observed on the Android main thread, so the view callbacks run
 * where UI work is allowed. registerView must be called before either request, because the view is
 * given to each BaseSubscriber when it is built and onSuccess reads the field again.
 */
package com.prilario.sys.presenter.mine.wallet;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.task.SysWxPayResult;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.wallet.IWalletChongZhiView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class WalletChongZhiPresenter implements BasePresenter<IWalletChongZhiView> {
    /**
     * Set only by registerView and shared by both payment requests; it stays null until then.
     */
    private IWalletChongZhiView iWalletChongZhiView;
    /**
     * Filled in by the members injector after the constructor returns, so it is still null inside
     * the constructor.
     */
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public WalletChongZhiPresenter() {

    }

    public void getCount(){

    }

    public void toAliPay(String sign) {
        // The sign string goes to the service unchanged, and only the data part of the response
        // reaches the view.
        userServiceApi.toAliPay(sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iWalletChongZhiView) {
                    @Override
                    public void onSuccess(BaseModel<String> honestyBaseModel) {
                        iWalletChongZhiView.aliPay(honestyBaseModel.getData());
                    }
                });
    }

    public void toWxPay(String sign) {
        userServiceApi.toWxPay(sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysWxPayResult>>(iWalletChongZhiView) {
                    @Override
                    public void onSuccess(BaseModel<SysWxPayResult> honestyBaseModel) {
                        iWalletChongZhiView.wxPay(honestyBaseModel.getData());
                    }
                });
    }

    @Override
    public void registerView(IWalletChongZhiView view) {
        this.iWalletChongZhiView = view;
    }

    @Override
    public void destroy() {

    }
}

/*
 * Loads pages of wallet records through the injected user service and routes them to the
 * registered view. refresh and loadMore send the same walletList request with the caller's page
 * index and size. They differ only in which view callback receives the info list, so the caller
 * chooses the handling by the method it calls. No page counter is kept here. Responses are
 * observed on the Android main thread.
 */
package com.prilario.sys.presenter.mine.wallet;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.mine.SysWalletRecord;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.wallet.IWalletRecordView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class WalletRecordPresenter implements BasePresenter<IWalletRecordView> {
    /**
     * Must be set by registerView before refresh or loadMore, since each subscriber is built with
     * it and onSuccess reads it.
     */
    private IWalletRecordView iWalletRecordView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public WalletRecordPresenter() {

    }

    /**
     * pageIndex and pageSize go to the service as given, and nothing is checked or adjusted here.
     */
    public void refresh(int pageIndex, int pageSize) {
        userServiceApi.walletList(pageIndex, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysWalletRecord>>>>(iWalletRecordView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysWalletRecord>>> listBaseModel) {
                        // Only the info list of the page wrapper is passed to the view.
                        iWalletRecordView.refresh(listBaseModel.getData().getInfo());
                    }
                });
    }

    public void loadMore(int pageIndex, int pageSize){
        userServiceApi.walletList(pageIndex, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysWalletRecord>>>>(iWalletRecordView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysWalletRecord>>> listBaseModel) {
                        // Same request as refresh; the page arrives through the view's loadMore
                        // callback instead.
                        iWalletRecordView.loadMore(listBaseModel.getData().getInfo());
                    }
                });
    }

    @Override
    public void registerView(IWalletRecordView view) {
        this.iWalletRecordView = view;
    }

    @Override
    public void destroy() {

    }
}

/*
 * Loads pages of wallet application records: refresh and loadMore both call walletApply with a
 * page and type, then hand the list taken from getInfo of the SysPageData to view.refresh or
 * view.loadMore. The request is the same in both, and the split only tells the view whether to
 * reset its list or extend it. Callbacks run on the Android main thread, and registerView must
 * come before either call, because the subscribers capture the view field.
 */
package com.prilario.sys.presenter.mine.wallet;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.mine.SysWalletApply;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.wallet.IWalletApplyView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class WalletApplyRecordPresenter implements BasePresenter<IWalletApplyView> {
    /**
     * Null until registerView; both request methods depend on it.
     */
    private IWalletApplyView iWalletApplyView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public WalletApplyRecordPresenter() {

    }

    public void refresh(int page, int type) {
        userServiceApi.walletApply(page, type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysWalletApply>>>>(iWalletApplyView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysWalletApply>>> model) {
                        // The list is read through getInfo of the page wrapper, unlike the news
                        // presenter, which reads getData.
                        iWalletApplyView.refresh(model.getData().getInfo());
                    }
                });
    }

    /**
     * Same request as refresh; the caller supplies the next page number, and the list goes to
     * loadMore so the view can add it after the rows it already shows.
     */
    public void loadMore(int page, int type) {
        userServiceApi.walletApply(page, type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysWalletApply>>>>(iWalletApplyView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysWalletApply>>> model) {
                        iWalletApplyView.loadMore(model.getData().getInfo());
                    }
                });
    }

    @Override
    public void registerView(IWalletApplyView iView) {
        this.iWalletApplyView = iView;
    }

    @Override
    public void destroy() {

    }
}

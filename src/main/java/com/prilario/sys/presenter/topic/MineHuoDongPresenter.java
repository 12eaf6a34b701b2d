/*
 * Fetches a given user's activities page by page from HuoDongServiceApi.mineHuoDong and delivers
 * each page to the registered view. loadMore and refresh send the same request on the Android main
 * thread as the observer, and differ only in the view callback. The list is read with getData() on
 * the page wrapper. registerView must come before either call, because the stored view is read for
 * the subscriber and on success.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.HuoDongServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.topic.IMineHuoDongView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class MineHuoDongPresenter implements BasePresenter<IMineHuoDongView> {

    @Inject
    public HuoDongServiceApi huoDongServiceApi;

    private IMineHuoDongView iMineHuoDongView;

    @Inject
    public MineHuoDongPresenter() {
    }

    /**
     * userId, page and size go to mineHuoDong exactly as given.
     */
    public void loadMore(String userId, int page, int size) {
        huoDongServiceApi
                .mineHuoDong(userId, page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysActivity>>>>(iMineHuoDongView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysActivity>>> o) {
                        // Only the inner list reaches the view, so any paging details in the
                        // wrapper are dropped here.
                        iMineHuoDongView.loadMore(o.getData().getData());
                    }
                });
    }

    /**
     * The request matches loadMore; only the view callback differs.
     */
    public void refresh(String userId, int page, int size) {
        huoDongServiceApi
                .mineHuoDong(userId, page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysActivity>>>>(iMineHuoDongView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysActivity>>> o) {
                        iMineHuoDongView.refresh(o.getData().getData());
                    }
                });
    }

    @Override
    public void registerView(IMineHuoDongView mvpView) {
        iMineHuoDongView = mvpView;
    }

    @Override
    public void destroy() {

    }
}

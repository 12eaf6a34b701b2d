/*
 * Pages through the activity list returned by HuoDongServiceApi.findList and hands each page to
 * the registered view. loadData and refresh send the identical request with the Android main
 * thread as the observer. They differ only in which view callback receives the list, so the view
 * decides how a page is merged or replaced. registerView has to be called first, because the
 * stored view is read when each subscriber is built and on success.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.HuoDongServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.topic.IHuoDongListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class HuoDongListPresenter implements BasePresenter<IHuoDongListView> {

    @Inject
    public HuoDongServiceApi huoDongServiceApi;

    private IHuoDongListView iHuoDongListView;

    @Inject
    public HuoDongListPresenter() {
    }

    /**
     * page and size are forwarded to findList without any check.
     */
    public void loadData(int page, int size) {
        huoDongServiceApi
                .findList(page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysActivity>>>>(iHuoDongListView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysActivity>>> paramListMyDataOi) {
                        // The list comes from getInfo() on the page wrapper, which is the same
                        // accessor ConsultListPresenter uses.
                        iHuoDongListView.loadData(paramListMyDataOi.getData().getInfo());
                    }
                });
    }

    /**
     * The request is identical to loadData's; keep both in step if the API call or its parameters
     * change.
     */
    public void refresh(int page, int size) {
        huoDongServiceApi
                .findList(page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysActivity>>>>(iHuoDongListView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysActivity>>> paramListMyDataOi) {
                        iHuoDongListView.refresh(paramListMyDataOi.getData().getInfo());
                    }
                });
    }

    @Override
    public void registerView(IHuoDongListView mvpView) {
        iHuoDongListView = mvpView;
    }

    @Override
    public void destroy() {

    }
}

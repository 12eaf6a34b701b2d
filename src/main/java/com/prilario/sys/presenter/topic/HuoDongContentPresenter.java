/*
 * Runs three separate HuoDongServiceApi requests for one screen and sends each unwrapped payload
 * to the matching view method. These are: a user's paged activities to mine, a single activity to
 * loadContent, and share data to share. Each result is observed on the Android main thread. Only
 * the success path is handled here; the view is also passed to every BaseSubscriber. registerView
 * must come before any request, since each subscriber and each success callback reads the stored
 * view.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.HuoDongServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.topic.IHuoDongContentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class HuoDongContentPresenter implements BasePresenter<IHuoDongContentView> {

    @Inject
    public HuoDongServiceApi huoDongServiceApi;

    private IHuoDongContentView iHuoDongContentView;

    @Inject
    public HuoDongContentPresenter() {
    }

    /**
     * userId, page and size go to mineHuoDong unchanged.
     */
    public void getMineAll(String userId, int page, int size) {
        huoDongServiceApi
                .mineHuoDong(userId, page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysActivity>>>>(iHuoDongContentView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysActivity>>> o) {
                        // The list is read with getData() on the page wrapper, whereas
                        // HuoDongListPresenter reads getInfo() from the same SysPageData type.
                        // Keep this accessor in step with what mineHuoDong returns.
                        iHuoDongContentView.mine(o.getData().getData());
                    }
                });
    }


    /**
     * The id is passed straight to getContent, and the whole SysActivity from the response goes to
     * the view.
     */
    public void loadContent(String id) {
        huoDongServiceApi
                .getContent(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysActivity>>(iHuoDongContentView) {
                    @Override
                    public void onSuccess(BaseModel<SysActivity> o) {
                        iHuoDongContentView.loadContent(o.getData());
                    }
                });
    }

    /**
     * The id is passed to the share request, and only the SysConsultShare payload is handed on.
     */
    public void share(String id) {
        huoDongServiceApi
                .share(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysConsultShare>>(iHuoDongContentView) {
                    @Override
                    public void onSuccess(BaseModel<SysConsultShare> o) {
                        iHuoDongContentView.share(o.getData());
                    }
                });
    }

    @Override
    public void registerView(IHuoDongContentView mvpView) {
        iHuoDongContentView = mvpView;
    }

    @Override
    public void destroy() {

    }
}

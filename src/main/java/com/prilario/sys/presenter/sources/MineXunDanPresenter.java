/*
 * Pages through SysMineSources entries from the injected source service's findMineSources call,
 * filtered by type and status, and passes each page's info list to the registered view. refresh
 * and loadMore send identical requests and differ only in whether view.refresh or view.loadMore is
 * called. Unlike MineSourcesPresenter, the arguments put type and status before page index and
 * size. Responses are observed on the Android main thread, and registerView must run first.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.sources.SysMineSources;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.sources.IMineXunDanView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class MineXunDanPresenter implements BasePresenter<IMineXunDanView> {
    /**
     * Set by registerView; both success callbacks read it, so it must be set before a request
     * starts.
     */
    private IMineXunDanView iMineXunDanView;
    @Inject
    public SourceServiceApi sourceServiceApi;

    @Inject
    public MineXunDanPresenter(){
    }

    /**
     * The page position is not stored here, so the caller passes pageIndex on each call.
     */
    public void refresh(String type, String status, int pageIndex, int pageSize){
        sourceServiceApi.findMineSources(type, status, pageIndex, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysMineSources>>>>(iMineXunDanView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysMineSources>>> sysXunDanModelBaseModel) {
                        // Only the info list of the page wrapper is handed to the view.
                        iMineXunDanView.refresh(sysXunDanModelBaseModel.getData().getInfo());
                    }
                });
    }

    public void loadMore(String type, String status, int pageIndex, int pageSize){
        sourceServiceApi.findMineSources(type, status, pageIndex, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysMineSources>>>>(iMineXunDanView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysMineSources>>> sysXunDanModelBaseModel) {
                        // Same request as refresh; the list goes to the view's loadMore callback
                        // instead.
                        iMineXunDanView.loadMore(sysXunDanModelBaseModel.getData().getInfo());
                    }
                });
    }

    @Override
    public void registerView(IMineXunDanView view){
        this.iMineXunDanView= view;
    }

    @Override
    public void destroy(){

    }
}

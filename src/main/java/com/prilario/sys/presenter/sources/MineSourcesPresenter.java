/*
 * Lists and deletes source entries through the injected source service and reports each result to
 * the registered view. refresh and loadMore send the same mineSources query built from page index,
 * page size, type, stage and key. They differ only in which view callback receives the info list.
 * delete sends an id and signals the view with no data. Every response is observed on the Android
 * main thread, and registerView must run before any request because each subscriber is created
 * with the view.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.sources.IMineSourcesView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class MineSourcesPresenter implements BasePresenter<IMineSourcesView>{
    /**
     * Set by registerView and read by all three requests' success callbacks.
     */
    private IMineSourcesView iMineSourcesView;
    @Inject
    public SourceServiceApi sourceServiceApi;

    @Inject
    public MineSourcesPresenter(){
    }

    /**
     * No filter or page state is kept between calls, so the caller supplies all five values every
     * time, in this order.
     */
    public void refresh(int pageIndex, int pageSize, String type, String stage, String key){
        sourceServiceApi.mineSources(pageIndex, pageSize, type, stage, key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysSources>>>>(iMineSourcesView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysSources>>> listBaseModel) {
                        // Only the info list of the page wrapper reaches the view.
                        iMineSourcesView.refresh(listBaseModel.getData().getInfo());
                    }
                });
    }

    public void loadMore(int pageIndex, int pageSize, String type, String stage, String key){
        sourceServiceApi.mineSources(pageIndex, pageSize, type, stage, key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysSources>>>>(iMineSourcesView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysSources>>> listBaseModel) {
                        // Identical request to refresh; the list goes to the view's loadMore
                        // callback instead.
                        iMineSourcesView.loadMore(listBaseModel.getData().getInfo());
                    }
                });
    }


    /**
     * The view's delete callback receives no id, so the view has to track which entry it asked to
     * remove.
     */
    public void delete(String id){
        sourceServiceApi.delete(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iMineSourcesView) {
                    @Override
                    public void onSuccess(BaseModel<String> listBaseModel) {
                        iMineSourcesView.delete();
                    }
                });
    }

    @Override
    public void registerView(IMineSourcesView view){
        this.iMineSourcesView= view;
    }

    @Override
    public void destroy(){

    }
}

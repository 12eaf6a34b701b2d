/*
 * Fetches pages of entries matching a keyword for a list view. Both methods send the same request
 * with the caller's keyword, page and size. They differ only in which view method receives the
 * list. No paging state is kept here, so the caller must track which page to ask for next.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.sources.ISourcesListFragmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class SourcesListFragmentPresenter implements BasePresenter<ISourcesListFragmentView> {
    /**
     * Receives page results. It is replaced on each registerView call.
     */
    private ISourcesListFragmentView iSourcesListFragmentView;
    @Inject
    public SourcesListFragmentPresenter(){}
    @Inject
    public SourceServiceApi sourceServiceApi;

    @Override
    public void registerView(ISourcesListFragmentView view) {
        iSourcesListFragmentView=view;
    }

    @Override
    public void destroy() {

    }

    /**
     * 加载更多
     */
    public void loadData(String keyword,int page,int size){
        // Passes page and size straight through. The list inside the page wrapper goes to
        // loadMore.
        sourceServiceApi.findProductList(keyword,page,size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysSources>>>>(iSourcesListFragmentView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysSources>>> sysSourcePageDataBaseModel) {
                        // getData().getInfo() unwraps the response envelope and then the page
                        // wrapper to reach the list itself.
                        iSourcesListFragmentView.loadMore(sysSourcePageDataBaseModel.getData().getInfo());
                    }
                });
    }

    public void refresh(String keyword,int page,int size){
        // Same request as loadData, but the list goes to refresh instead of loadMore.
        sourceServiceApi.findProductList(keyword,page,size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysSources>>>>(iSourcesListFragmentView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysSources>>> sysSourcePageDataBaseModel) {
                        iSourcesListFragmentView.refresh(sysSourcePageDataBaseModel.getData().getInfo());
                    }
                });
    }
}

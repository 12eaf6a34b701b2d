/*
 * Fetches the current user and runs paged source searches, pushing results to a registered
 * ISourcesSearchView on the Android main thread. loadMore and refresh send the same request with
 * the same four arguments and differ only in which view method receives the page. Call
 * registerView before any request, because each subscriber is built from the stored view.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.sources.ISourcesSearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class SourcesSearchPresenter implements BasePresenter<ISourcesSearchView> {

    @Inject
    public SourcesSearchPresenter() {
    }

    private ISourcesSearchView iSourcesSearchView;

    @Inject
    public SourceServiceApi sourceServiceApi;

    @Inject
    public UserServiceApi userServiceApi;

    public void getUserInfo(){
        userServiceApi.getUserInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysUserInfo>>(iSourcesSearchView) {
            @Override
            public void onSuccess(BaseModel<SysUserInfo> sysUserInfo) {
                // Passes the unwrapped user object to the view's setUser.
                iSourcesSearchView.setUser(sysUserInfo.getData());
            }
        });
    }

    /**
     * key, page, num and type go to searchSources unchanged. The result is unwrapped twice, first
     * from the BaseModel and then from the SysPageData, so the view gets only that page's list of
     * sources.
     */
    public void loadMore(String key,int page,int num,int type) {
        sourceServiceApi.searchSources(key,page,num,type).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysSources>>>>(iSourcesSearchView) {
            @Override
            public void onSuccess(BaseModel<SysPageData<List<SysSources>>> sysSourcesTypes) {
                iSourcesSearchView.loadMore(sysSourcesTypes.getData().getData());
            }
        });
    }

    public void refresh(String key,int page,int num,int type) {
        sourceServiceApi.searchSources(key,page,num,type).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysSources>>>>(iSourcesSearchView) {
            @Override
            public void onSuccess(BaseModel<SysPageData<List<SysSources>>> sysSourcesTypes) {
                // Identical request and unwrapping to loadMore, but the list goes to the view's
                // refresh.
                iSourcesSearchView.refresh(sysSourcesTypes.getData().getData());
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void registerView(ISourcesSearchView iSourcesSearchView) {
        this.iSourcesSearchView = iSourcesSearchView;
    }
}

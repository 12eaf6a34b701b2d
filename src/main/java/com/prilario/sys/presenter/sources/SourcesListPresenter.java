/*
 * Fetches the child source types under a given parent id and the current user's profile, and
 * passes each result to a registered list view. Call registerView before getType or getUserInfo,
 * because each request builds its subscriber from the stored view and each success callback calls
 * into it. Results are observed on the Android main thread, so the callbacks can update the view
 * directly.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.sources.ISourcesListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class SourcesListPresenter implements BasePresenter<ISourcesListView> {

    @Inject
    public SourcesListPresenter() {
    }

    /**
     * Set only by registerView and null until then; every request and callback reads this field.
     */
    private ISourcesListView iSourcesListView;

    @Inject
    public SourceServiceApi sourceServiceApi;

    @Inject
    public UserServiceApi userServiceApi;

    /**
     * Requests the children of parentId and hands the list unwrapped from the response to the
     * view's loadTypes.
     */
    public void getType(String parentId){
        sourceServiceApi.findOtherType(parentId).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<List<SysSourcesType>>>(iSourcesListView) {
            @Override
            public void onSuccess(BaseModel<List<SysSourcesType>> types) {
                iSourcesListView.loadTypes(types.getData());
            }
        });
    }

    public void getUserInfo() {
        userServiceApi.getUserInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysUserInfo>>(iSourcesListView) {
            @Override
            public void onSuccess(BaseModel<SysUserInfo> sysUserInfo) {
                // The user object is unwrapped from the response and passed to the view as is.
                iSourcesListView.setUserInfo(sysUserInfo.getData());
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void registerView(ISourcesListView iSourcesListView) {
        this.iSourcesListView = iSourcesListView;
    }
}

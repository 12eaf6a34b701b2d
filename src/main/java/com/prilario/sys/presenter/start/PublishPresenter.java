/*
 * Loads the current user's info and passes it to the publish view. getUserInfo takes no token,
 * unlike the index presenters, and the response is observed on the Android main thread.
 * registerView must have stored a view before loadUser, because both the subscriber and the
 * callback use it.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.start.IPublishView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class PublishPresenter implements BasePresenter<IPublishView> {

    private IPublishView iPublishView;


    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public PublishPresenter() {

    }


    public void loadUser() {

        userServiceApi.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysUserInfo>>(iPublishView) {
                    @Override
                    public void onSuccess(BaseModel<SysUserInfo> data) {

                        // Only the unwrapped SysUserInfo reaches the view, not the BaseModel
                        // around it.
                        iPublishView.loadUser(data.getData());
                    }
                });
    }


    @Override
    public void registerView(IPublishView iPublishView) {
        this.iPublishView = iPublishView;
    }


    @Override
    public void destroy() {


    }
}

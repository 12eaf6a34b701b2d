/*
 * Loads the user's info, fetches app share content and looks up app info by key, each through
 * UserServiceApi with replies observed on the Android main thread. Results go to the registered
 * IMineView, so registerView must come first. loadUser differs from the other two methods by
 * delivering its result in onNext rather than onSuccess.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysAppInfo;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.task.SysTaskShare;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.IMineView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class MinePresenter implements BasePresenter<IMineView> {
    private IMineView iMineView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public MinePresenter() {

    }

    /**
     * 加载用户数据
     */
    public void loadUser() {
        userServiceApi.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysUserInfo>>(iMineView) {
                    // Overriding onNext without calling super bypasses whatever BaseSubscriber
                    // does there. The view therefore gets getData() for every emitted model, and
                    // the empty onSuccess below does not deliver anything.
                    @Override
                    public void onNext(BaseModel<SysUserInfo> modeBaseModel) {
                        iMineView.loadUserData(modeBaseModel.getData());
                    }

                    @Override
                    public void onSuccess(BaseModel<SysUserInfo> modeBaseModel) {

                    }
                });
    }

    /**
     * 应用分享
     */
    public void shareApp() {
        // The SysTaskShare data from the reply reaches the view's appShare.
        userServiceApi.appShare()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysTaskShare>>(iMineView) {
                    @Override
                    public void onSuccess(BaseModel<SysTaskShare> modeBaseModel) {
                        iMineView.appShare(modeBaseModel.getData());
                    }
                });
    }

    /**
     * 加载App信息
     *
     * @param key key
     */
    public void getApp(String key) {
        // The key is passed unchanged, and the SysAppInfo returned for it goes to the view's
        // getApp.
        userServiceApi.getApp(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysAppInfo>>(iMineView) {
                    @Override
                    public void onSuccess(BaseModel<SysAppInfo> modeBaseModel) {
                        iMineView.getApp(modeBaseModel.getData());
                    }
                });
    }

    @Override
    public void registerView(IMineView iMineView) {
        this.iMineView = iMineView;
    }

    @Override
    public void destroy() {

    }
}

/*
 * Loads the user's info, sends a new nickname, uploads an image file and logs out, each through
 * UserServiceApi. Every reply is observed on the Android main thread. Except for logout, each
 * reply ends in a callback on the registered IMineMessageView, so registerView must come before
 * any request. destroy leaves the view reference in place.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.IMineMessageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import javax.inject.Inject;

public class MineMessagePresenter implements BasePresenter<IMineMessageView> {
    private IMineMessageView iMineMessageView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public MineMessagePresenter() {

    }

    /**
     * 加载用户数据
     */
    public void loadUser() {
        // The SysUserInfo taken from the reply's data goes straight to the view.
        userServiceApi.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysUserInfo>>(iMineMessageView) {
                    @Override
                    public void onSuccess(BaseModel<SysUserInfo> modeBaseModel) {
                        iMineMessageView.loadUser(modeBaseModel.getData());
                    }
                });
    }

    /**
     * 退出登录
     */
    public void logout() {
        // A successful logout triggers no view callback; only BaseSubscriber's own handling
        // applies.
        userServiceApi.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iMineMessageView) {
                    @Override
                    public void onSuccess(BaseModel<String> modeBaseModel) {

                    }
                });
    }

    /**
     * 修改用户昵称
     *
     * @param newName 用户昵称
     */
    public void post(String newName) {
        // The reply's String payload is ignored, and the view's post callback only signals that
        // the rename succeeded.
        userServiceApi.editNickName(newName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iMineMessageView) {
                    @Override
                    public void onSuccess(BaseModel<String> modeBaseModel) {
                        iMineMessageView.post();
                    }
                });
    }

    /**
     * 上传图片
     *
     * @param type  类型
     * @param image 图片文件
     */
    public void uploadImage(String type, File image) {
        // Both arguments are passed to the service unchanged, and type is not checked here.
        userServiceApi.uploadImage(type, image)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iMineMessageView) {
                    @Override
                    public void onSuccess(BaseModel<String> modeBaseModel) {
                        // The String returned in the reply is not used; the view is only told that
                        // the upload succeeded.
                        iMineMessageView.uploadMessage();
                    }
                });
    }

    @Override
    public void registerView(IMineMessageView iMineMessageView) {
        this.iMineMessageView = iMineMessageView;
    }

    @Override
    public void destroy() {

    }
}

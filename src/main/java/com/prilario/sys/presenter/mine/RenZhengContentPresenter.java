/*
 * Fetches one user's RenZheng record through UserServiceApi and gives its data to the registered
 * IRenZhengContentView. Dagger sets userServiceApi after the constructor runs. registerView must
 * be called before getContent, because the view field is read when the subscriber is built and
 * again when the result arrives.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.user.SysRenZhengUser;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.IRenZhengContentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class RenZhengContentPresenter implements BasePresenter<IRenZhengContentView> {

    /**
     * Receives results. It stays null until registerView assigns it.
     */
    private IRenZhengContentView iRenZhengContentView;

    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public RenZhengContentPresenter() {

    }

    public void getContent(String userId) {
        // The result is moved to the Android main thread so setContent can update the UI. Only the
        // payload from getData reaches the view, not the BaseModel wrapper.
        userServiceApi.findRenZheng(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysRenZhengUser>>(iRenZhengContentView) {
                    @Override
                    public void onSuccess(BaseModel<SysRenZhengUser> sysRenZhengUserBaseModel) {
                        iRenZhengContentView.setContent(sysRenZhengUserBaseModel.getData());
                    }
                });
    }

    @Override
    public void registerView(IRenZhengContentView v) {
        iRenZhengContentView = v;
    }

    @Override
    public void destroy() {

    }
}

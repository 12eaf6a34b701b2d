/*
 * Requests the about-us content from UserServiceApi and shows it on a registered IAboutUsView.
 * registerView must come before loadContent, because the view is handed to BaseSubscriber when the
 * request is subscribed. destroy nulls the view so that a reply arriving later is dropped.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.mine.SysAbout;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.IAboutUsView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class AboutUsPresenter implements BasePresenter<IAboutUsView> {
    @Inject
    UserServiceApi userServiceApi;
    private IAboutUsView iAboutUsView;

    @Inject
    public AboutUsPresenter() {

    }

    public void loadContent() {
        userServiceApi.getAboutUs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysAbout>>(iAboutUsView) {
                    @Override
                    public void onSuccess(BaseModel<SysAbout> model) {
                        // This reads the current field, so after destroy a late reply is skipped
                        // here instead of raising NullPointerException.
                        if (iAboutUsView != null) {
                            iAboutUsView.showContent(model.getData());
                        }
                    }
                });
    }

    @Override
    public void registerView(IAboutUsView iAboutUsView) {
        this.iAboutUsView = iAboutUsView;
    }

    @Override
    public void destroy() {
        iAboutUsView = null;
    }
}

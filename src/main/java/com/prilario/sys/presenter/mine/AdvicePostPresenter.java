/*
 * Submits the user's opinion and contact details with opentionAdd and tells the registered
 * IAdvicePostView when the request succeeds. registerView must be called before post, since the
 * view is passed to BaseSubscriber and called from onSuccess. destroy does nothing, so the view
 * stays referenced after it.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.bean.NullModel;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.IAdvicePostView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class AdvicePostPresenter implements BasePresenter<IAdvicePostView> {
    private IAdvicePostView iAdvicePostView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public AdvicePostPresenter() {

    }

    /**
     * 添加意见
     *
     * @param opinion 意见
     * @param contact 联系方式
     */
    public void post(String opinion, String contact) {
        userServiceApi.opentionAdd(opinion, contact)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NullModel>(iAdvicePostView) {
                    @Override
                    public void onSuccess(NullModel model) {
                        // This runs on the Android main thread because of observeOn, so the view
                        // may touch its widgets here.
                        iAdvicePostView.post();
                    }
                });
    }

    @Override
    public void registerView(IAdvicePostView iAdvicePostView) {
        this.iAdvicePostView = iAdvicePostView;
    }

    @Override
    public void destroy() {

    }
}

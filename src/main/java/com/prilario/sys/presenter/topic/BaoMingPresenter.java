/*
 * Sends a sign-up request, built from a caller's parameter map, through the injected
 * HuoDongServiceApi. On success it tells the registered view with a callback that takes no
 * arguments. Results are observed on the Android main thread. registerView has to run first,
 * because baoming reads the stored view both for the subscriber and inside onSuccess.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.HuoDongServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.topic.IBaoMingView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import javax.inject.Inject;

public class BaoMingPresenter implements BasePresenter<IBaoMingView> {

    @Inject
    public HuoDongServiceApi huoDongServiceApi;

    private IBaoMingView iBaoMingView;

    @Inject
    public BaoMingPresenter() {
    }

    public void baoming(Map<String, Object> params) {
        huoDongServiceApi
                .baoming(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iBaoMingView) {
                    @Override
                    public void onSuccess(BaseModel<String> o) {
                        // The String payload of the response is ignored, so the view learns only
                        // that the request succeeded.
                        iBaoMingView.baoming();
                    }
                });
    }

    @Override
    public void registerView(IBaoMingView mvpView) {
        iBaoMingView = mvpView;
    }

    @Override
    public void destroy() {

    }
}

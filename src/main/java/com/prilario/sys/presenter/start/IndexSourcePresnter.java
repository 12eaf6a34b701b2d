/*
 * Fetches the index sources for a token and hands the unwrapped result to the registered index
 * view. registerView stores the view that both the subscriber and the success callback use, so it
 * has to run before loadSources. Results are observed on the Android main thread, so the view is
 * updated there.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.sources.SysIndexSources;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.start.IIndexView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class IndexSourcePresnter implements BasePresenter<IIndexView> {

    private IIndexView iIndexView;

    @Inject
    public SourceServiceApi sourceServiceApi;


    @Inject
    public IndexSourcePresnter() {

    }

    public void loadSources(String token) {

        sourceServiceApi.findIndexSources(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysIndexSources>>(iIndexView) {
                    @Override
                    public void onSuccess(BaseModel<SysIndexSources> data) {

                        // The payload is unwrapped twice: first the BaseModel's data, then that
                        // object's own getData(), and only this inner value reaches the view.
                        iIndexView.setSources(data.getData().getData());

                    }

                });
    }


    @Override
    public void registerView(IIndexView iIndexView) {
        this.iIndexView = iIndexView;
    }


    @Override
    public void destroy() {


    }
}

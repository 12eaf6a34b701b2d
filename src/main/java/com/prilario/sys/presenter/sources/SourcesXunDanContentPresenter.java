/*
 * Loads the content of one source for a view. registerView stores the view. loadContent then asks
 * sourceServiceApi for the content by id and token, moves delivery to the Android main thread, and
 * hands the unwrapped payload to the view's loadData.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.sources.SysMineSources;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.sources.ISourcesXunDanContentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class SourcesXunDanContentPresenter implements BasePresenter<ISourcesXunDanContentView> {

    @Inject
    public SourceServiceApi sourceServiceApi;
    /**
     * Set only by registerView and read inside the callback, so it is null until a view is
     * registered.
     */
    private ISourcesXunDanContentView iSourcesXunDanContentView;

    @Inject
    public SourcesXunDanContentPresenter() {
    }

    @Override
    public void registerView(ISourcesXunDanContentView view) {
        this.iSourcesXunDanContentView = view;
    }

    @Override
    public void destroy() {

    }

    /**
     * The view field is read when the response arrives, not when the call is made, so registerView
     * must run first. sourcesId and token are forwarded in that order.
     */
    public void loadContent(String sourcesId, String token) {
        sourceServiceApi.minSourcesContent(sourcesId, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysMineSources>>(iSourcesXunDanContentView) {
                    @Override
                    public void onSuccess(BaseModel<SysMineSources> data) {
                        iSourcesXunDanContentView.loadData(data.getData());
                    }
                });
    }
}

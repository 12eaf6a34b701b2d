/*
 * Loads the top-level source types and delivers them to a registered ISourcesView. Call
 * registerView before loadFirstType, because the subscriber and its success callback both use the
 * stored view.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.sources.ISourcesView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class SourcesPresenter implements BasePresenter<ISourcesView> {

    @Inject
    public SourcesPresenter() {
    }

    private ISourcesView iSourcesView;

    @Inject
    public SourceServiceApi sourcesServiceApi;

    /**
     * Takes no parameter. The list unwrapped from the response reaches the view's loadFirstType on
     * the Android main thread.
     */
    public void loadFirstType() {
        sourcesServiceApi.findFirstType().observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<List<SysSourcesType>>>(iSourcesView) {
            @Override
            public void onSuccess(BaseModel<List<SysSourcesType>> sysSourcesTypes) {
                iSourcesView.loadFirstType(sysSourcesTypes.getData());
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void registerView(ISourcesView iSourcesView) {
        this.iSourcesView = iSourcesView;
    }
}

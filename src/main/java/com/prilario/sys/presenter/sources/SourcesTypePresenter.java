/*
 * Loads the second and third levels of source types on demand for a registered ISourcesTypeView.
 * Both loaders issue the same child-type request for the given id, so the caller decides which
 * level a result fills by choosing the method. registerView must precede either call, since the
 * subscriber and callbacks use the stored view.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.sources.ISourcesTypeView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class SourcesTypePresenter implements BasePresenter<ISourcesTypeView> {

    @Inject
    public SourcesTypePresenter() {
    }

    private ISourcesTypeView iSourcesTypeView;

    @Inject
    public SourceServiceApi sourceServiceApi;

    /**
     * Results arrive on the Android main thread, and the unwrapped list goes to the view's
     * loadSecondType.
     */
    public void loadSecondType(String id) {
        sourceServiceApi.findOtherType(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<List<SysSourcesType>>>(iSourcesTypeView) {
            @Override
            public void onSuccess(BaseModel<List<SysSourcesType>> sysSourcesTypes) {
                iSourcesTypeView.loadSecondType(sysSourcesTypes.getData());
            }
        });
    }

    /**
     * Same request as loadSecondType, with the list delivered to loadThirdType instead.
     */
    public void loadThirdType(String id) {
        sourceServiceApi.findOtherType(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<List<SysSourcesType>>>(iSourcesTypeView) {
            @Override
            public void onSuccess(BaseModel<List<SysSourcesType>> sysSourcesTypes) {
                iSourcesTypeView.loadThirdType(sysSourcesTypes.getData());
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void registerView(ISourcesTypeView iSourcesTypeView) {
        this.iSourcesTypeView = iSourcesTypeView;
    }
}

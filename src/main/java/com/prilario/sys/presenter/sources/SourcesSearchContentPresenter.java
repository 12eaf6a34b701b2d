/*
 * Backs a search-and-publish form. It loads a contact link, address options, payment types and a
 * cascade of source types, and submits the filled form, handing each result to the registered
 * ISourcesSearchContentView. Every request observes on the Android main thread and builds its
 * subscriber from the view, so registerView must come first. Addresses and payment types both
 * become objects that carry c_id and c_category, so the view can treat the two option lists alike.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.ObjectBean;
import com.prilario.sys.bean.SysLink;
import com.prilario.sys.bean.mine.SysAddress;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.sources.ISourcesSearchContentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SourcesSearchContentPresenter implements BasePresenter<ISourcesSearchContentView> {

    @Inject
    public SourcesSearchContentPresenter() {
    }

    private ISourcesSearchContentView iSourcesSearchContentView;

    @Inject
    public SourceServiceApi sourceServiceApi;

    @Inject
    public UserServiceApi userServiceApi;

    /**
     * Overrides onNext and does not call the base onNext, so the link reaches the view from here
     * for each emitted item, and the empty onSuccess adds nothing.
     */
    public void getLink() {
        userServiceApi.getLink().observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysLink>>(iSourcesSearchContentView) {
            @Override
            public void onError(Throwable e) {
                iSourcesSearchContentView.setLink(null);
            }

            @Override
            public void onSuccess(BaseModel<SysLink> sysLinkBaseModel) {

            }

            @Override
            public void onNext(BaseModel<SysLink> sysLinkBaseModel) {
                iSourcesSearchContentView.setLink(sysLinkBaseModel.getData());
            }
        });
    }

    public void loadAddress(String provinceId, String countyId) {
        userServiceApi.findAddress(provinceId, countyId).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<List<SysAddress>>>(iSourcesSearchContentView) {
            @Override
            public void onSuccess(BaseModel<List<SysAddress>> listBaseModel) {
                // Each SysAddress becomes a new SysSourcesPayType, used through its ObjectBean
                // type. For example, addresses with s_id 11 and 12 become two entries with c_id 11
                // and 12, with their address text as c_category, in the same order. An empty
                // response gives an empty list.
                List types = new ArrayList<>();
                for (SysAddress address : listBaseModel.getData()) {
                    ObjectBean type = new SysSourcesPayType();
                    type.setC_id(address.getS_id());
                    type.setC_category(address.getS_address());
                    types.add(type);
                }
                iSourcesSearchContentView.loadAddress(types);
            }
        });
    }

    public void loadPayType() {
        sourceServiceApi.findPayType().observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<List<SysSourcesPayType>>>(iSourcesSearchContentView) {
            @Override
            public void onSuccess(BaseModel<List<SysSourcesPayType>> sysSourcesPayTypes) {
                // The objects from the response are reused, not copied: pm_id and pm_name are
                // written into c_id and c_category on each one before it is added.
                List<SysSourcesPayType> types = new ArrayList<>();
                for (SysSourcesPayType type : sysSourcesPayTypes.getData()) {
                    type.setC_id(type.getPm_id());
                    type.setC_category(type.getPm_name());
                    types.add(type);
                }
                iSourcesSearchContentView.loadType(types);
            }
        });
    }

    public void getSourcesType() {
        sourceServiceApi.findFirstType().observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<List<SysSourcesType>>>(iSourcesSearchContentView) {
            @Override
            public void onSuccess(final BaseModel<List<SysSourcesType>> firstModel) {
                // The second request runs only when the first level is non-null and non-empty.
                // Otherwise the view receives nothing.
                if (firstModel.getData() != null && firstModel.getData().size() > 0) {
                    // Asks for the children of the first top-level entry. firstModel is captured,
                    // so setType receives both levels together.
                    sourceServiceApi.findOtherType(firstModel.getData().get(0).getC_id()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<List<SysSourcesType>>>(iSourcesSearchContentView) {
                        @Override
                        public void onSuccess(BaseModel<List<SysSourcesType>> secondModel) {
                            iSourcesSearchContentView.setType(firstModel.getData(), secondModel.getData());
                        }
                    });
                }
            }
        });
    }

    public void getChildrenType(String id) {
        sourceServiceApi.findOtherType(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<List<SysSourcesType>>>(iSourcesSearchContentView) {
            @Override
            public void onSuccess(BaseModel<List<SysSourcesType>> sysSourcesTypes) {
                iSourcesSearchContentView.setChildrenType(sysSourcesTypes.getData());
            }
        });
    }

    /**
     * Makes the same child lookup as getChildrenType; the only difference is that the list goes to
     * the view's setThird.
     */
    public void setThird(String c_id) {
        sourceServiceApi.findOtherType(c_id).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<List<SysSourcesType>>>(iSourcesSearchContentView) {
            @Override
            public void onSuccess(BaseModel<List<SysSourcesType>> sysSourcesTypes) {
                iSourcesSearchContentView.setThird(sysSourcesTypes.getData());
            }
        });
    }

    public void toPublish(Map<String, Object> params) {
        // Sends the caller's params through xunjia unchanged. The returned string is ignored, and
        // the view is told to proceed only on success.
        sourceServiceApi.xunjia(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<String>>(iSourcesSearchContentView) {
            @Override
            public void onSuccess(BaseModel<String> stringBaseModel) {
                iSourcesSearchContentView.toPublish();
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void registerView(ISourcesSearchContentView iSourcesSearchContentView) {
        this.iSourcesSearchContentView = iSourcesSearchContentView;
    }
}

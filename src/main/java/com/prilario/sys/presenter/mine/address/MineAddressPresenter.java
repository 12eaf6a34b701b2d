/*
 * Loads the address list for a screen: loadData passes a city id and type to
 * UserServiceApi.findAddress, moves the reply to the Android main thread and hands the unwrapped
 * list to the registered IAddressListView. registerView has to come first, since the subscriber
 * captures the view field and calls it on success.
 */
package com.prilario.sys.presenter.mine.address;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.mine.SysAddress;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.address.IAddressListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class MineAddressPresenter implements BasePresenter<IAddressListView> {
    /**
     * Null until registerView runs; loadData depends on it.
     */
    private IAddressListView iAddressListView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public MineAddressPresenter() {

    }

    public void loadData(String cityId, String type) {
        // Both arguments go to the request as they are; failures are handled by BaseSubscriber,
        // not in this method.
        userServiceApi.findAddress(cityId, type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysAddress>>>(iAddressListView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysAddress>> model) {
                        iAddressListView.loadData(model.getData());
                    }
                });
    }

    @Override
    public void registerView(IAddressListView iView) {
        this.iAddressListView = iView;
    }

    @Override
    public void destroy() {

    }
}

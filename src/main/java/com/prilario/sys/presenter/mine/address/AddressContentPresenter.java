/*
 * Drives a single-address screen: each public request method sends one call through the injected
 * UserServiceApi to read, delete, add or edit an address, and on success hands either the
 * unwrapped data or a bare completion signal to the registered IAddressContentView. registerView
 * must run before any request method, because each anonymous subscriber captures the view field
 * when it is built and calls it again in onSuccess. Replies are moved to the Android main thread
 * with observeOn so the view is touched on the UI thread. Failure handling lies with
 * BaseSubscriber, which receives the same view.
 */
package com.prilario.sys.presenter.mine.address;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.mine.SysAddress;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.address.IAddressContentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import javax.inject.Inject;

public class AddressContentPresenter implements BasePresenter<IAddressContentView> {
    /**
     * Set only by registerView and null until then; every request method reads it.
     */
    private IAddressContentView iAddressContentView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public AddressContentPresenter() {

    }

    /**
     * Fetches one address by id and passes only the SysAddress inside the BaseModel envelope to
     * loadCotent.
     */
    public void loadContent(String id) {
        userServiceApi.getContent(id).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysAddress>>(iAddressContentView) {
                    @Override
                    public void onSuccess(BaseModel<SysAddress> model) {
                        iAddressContentView.loadCotent(model.getData());
                    }
                });
    }

    /**
     * 删除地址
     */
    public void delete(String id) {
        userServiceApi.deleteAddress(id).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iAddressContentView) {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        // The String payload of the reply is ignored; reaching onSuccess is itself
                        // the signal that the delete went through.
                        iAddressContentView.delete();
                    }
                });
    }

    /**
     * 保存
     */
    public void save(Map<String, String> map) {
        // The map goes to addAddress unchanged, with no checks here, so the caller must supply
        // every field the service expects.
        userServiceApi.addAddress(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iAddressContentView) {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        iAddressContentView.save();
                    }
                });
    }


    /**
     * 编辑保存
     */
    public void editSave(Map<String, String> map) {
        // Same flow as save but through editAddress, and it ends in edit rather than save, so the
        // view receives a separate callback for each outcome.
        userServiceApi.editAddress(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iAddressContentView) {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        iAddressContentView.edit();
                    }
                });
    }


    @Override
    public void registerView(IAddressContentView iView) {
        this.iAddressContentView = iView;
    }

    @Override
    public void destroy() {

    }
}

/*
 * Backs an invoice screen. It loads a list of addresses and submits two kinds of request built
 * from a caller-supplied map. Every call goes through the injected UserServiceApi, is observed on
 * the Android main thread and reports to the ITaskKaiPiaoView set by registerView. The view must
 * therefore be registered first, because it is handed to each BaseSubscriber. The two submit
 * methods behave the same apart from the service call they use.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.ObjectBean;
import com.prilario.sys.bean.mine.SysAddress;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskKaiPiaoView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TaskKaiPiaoPresenter implements BasePresenter<ITaskKaiPiaoView> {
    @Inject
    public UserServiceApi userServiceApi;

    private ITaskKaiPiaoView iTaskKaiPiaoView;

    @Inject
    public TaskKaiPiaoPresenter() {
    }

    @Override
    public void registerView(ITaskKaiPiaoView iTaskKaiPiaoView) {
        this.iTaskKaiPiaoView = iTaskKaiPiaoView;
    }

    @Override
    public void destroy() {

    }

    /**
     * Passes url and id unchanged to findAddress, then reshapes each returned address into a
     * SysSourcesPayType item for the view.
     */
    public void loadAddress(String url, String id) {
        userServiceApi.findAddress(url, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysAddress>>>(iTaskKaiPiaoView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysAddress>> data) {
                        // Builds a new list in response order. An empty address list gives the
                        // view an empty list, not a null one.
                        List<SysSourcesPayType> list = new ArrayList<>();
                        for (SysAddress add : data.getData()) {
                            SysSourcesPayType addressList = new SysSourcesPayType();
                            // Field mapping: s_id becomes c_id and s_address becomes c_category.
                            // For example, an address with s_id "7" becomes an item with c_id "7"
                            // and that address text in c_category.
                            addressList.setC_id(add.getS_id());
                            addressList.setC_category(add.getS_address());
                            list.add(addressList);
                        }
                        iTaskKaiPiaoView.loadAddress(list);
                    }
                });
    }

    /**
     * Sends the caller's map as is to gerenkaipiao. On success it ignores the String payload and
     * only calls post on the view.
     */
    public void geren(Map<String,String> map) {
        userServiceApi.gerenkaipiao(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iTaskKaiPiaoView) {

                    @Override
                    public void onSuccess(BaseModel<String> data) {
                        iTaskKaiPiaoView.post();
                    }
                });
    }


    /**
     * Same flow as geren, but the map goes to gongsikaipiao. Both end in the same view callback,
     * so the view cannot tell from that call which request finished.
     */
    public void gongsi(Map<String,String> map) {
        userServiceApi.gongsikaipiao(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iTaskKaiPiaoView) {

                    @Override
                    public void onSuccess(BaseModel<String> data) {
                        iTaskKaiPiaoView.post();
                    }
                });
    }

}

/*
 * Drives a form screen that needs several pick lists and a final submission. After registerView
 * stores the view, loadPayType, findTask and findAddress each fetch a list, reshape every item
 * into a SysSourcesPayType whose c_id and c_category act as value and label, and hand the list to
 * a matching view method. getLink fetches a link, and ok sends the collected options. Every
 * request is observed on the Android main thread through a BaseSubscriber built with the view, and
 * the view field is read inside callbacks, so it must be registered before any load starts.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.ObjectBean;
import com.prilario.sys.bean.SysLink;
import com.prilario.sys.bean.mine.SysAddress;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.sources.ISourcesXunDanView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SourcesXunDanPresenter implements BasePresenter<ISourcesXunDanView> {

    @Inject
    public UserServiceApi userServiceApi;
    @Inject
    public SourceServiceApi sourceServiceApi;

    @Inject
    public SourcesXunDanPresenter() {
    }

    @Override
    public void destroy() {

    }

    /**
     * Null until registerView runs. Every callback reads it when the response arrives.
     */
    private ISourcesXunDanView iSourcesXunDanView;

    @Override
    public void registerView(ISourcesXunDanView iSourcesXunDanView) {
        this.iSourcesXunDanView = iSourcesXunDanView;
    }

    public void loadPayType() {
        sourceServiceApi.findPayType().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysSourcesPayType>>>(iSourcesXunDanView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysSourcesPayType>> data) {
                        // Reuses each received object rather than copying it: pm_id becomes c_id
                        // and pm_name becomes c_category. Pay types then share the id and label
                        // fields that the task and address lists also fill.
                        List<SysSourcesPayType> list = new ArrayList<>();
                        for (SysSourcesPayType datum : data.getData()) {
                            datum.setC_id(datum.getPm_id());
                            datum.setC_category(datum.getPm_name());
                            list.add(datum);
                        }
                        iSourcesXunDanView.loadPayType(list);
                    }
                });
    }

    /**
     * Unlike the other requests, this one overrides onNext and onError directly, so the view hears
     * back on both outcomes: the link payload for each emitted item, or null on error.
     */
    public void getLink() {
        userServiceApi.getLink().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysLink>>(iSourcesXunDanView) {
                    @Override
                    public void onSuccess(BaseModel<SysLink> data) {
                        iSourcesXunDanView.setLink(data.getData());
                    }

                    // No super call, so BaseSubscriber's own onError handling is not invoked here
                    // and the view only receives null.
                    @Override
                    public void onError(Throwable e) {
                        iSourcesXunDanView.setLink(null);
                    }

                    // Overriding onNext bypasses BaseSubscriber's onNext logic, and setLink is
                    // called here directly with the unwrapped payload.
                    @Override
                    public void onNext(BaseModel<SysLink> data) {
                        iSourcesXunDanView.setLink(data.getData());
                    }
                });
    }

    public void findTask(String token) {
        sourceServiceApi.findTask(token).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysTask>>>(iSourcesXunDanView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysTask>> data) {
                        List<SysSourcesPayType> list = new ArrayList<>();
                        SysSourcesPayType type;
                        for (SysTask datum : data.getData()) {
                            type = new SysSourcesPayType();
                            // Both task values travel in one c_id string joined by '#'. For
                            // example, m_id 12 and m_number 3 give "12#3".
                            type.setC_id(datum.getM_id() + "#" + datum.getM_number());
                            type.setC_category(datum.getM_title());
                            list.add(type);
                        }
                        iSourcesXunDanView.loadTask(list);
                    }
                });
    }

    public void findAddress(String token, String s_id) {
        // Argument order flips here: the presenter takes (token, s_id), but the API is called with
        // (s_id, token). Keep both in step when either signature changes.
        userServiceApi.findAddress(s_id, token).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysAddress>>>(iSourcesXunDanView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysAddress>> data) {
                        List<SysSourcesPayType> list = new ArrayList<>();
                        SysSourcesPayType type;
                        // Each address becomes an entry with s_id as its value and s_address as
                        // its label.
                        for (SysAddress datum : data.getData()) {
                            type = new SysSourcesPayType();
                            type.setC_id(datum.getS_id());
                            type.setC_category(datum.getS_address());
                            list.add(type);
                        }
                        iSourcesXunDanView.loadAddress(list);
                    }
                });
    }

    /**
     * The options map goes to xundan unchanged. The String payload of the reply is ignored, and
     * the view's ok is called with no arguments once a success reaches onSuccess.
     */
    public void ok(Map<String, Object> options) {
        sourceServiceApi.xundan(options).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iSourcesXunDanView) {
                    @Override
                    public void onSuccess(BaseModel<String> data) {
                        iSourcesXunDanView.ok();
                    }
                });
    }
}

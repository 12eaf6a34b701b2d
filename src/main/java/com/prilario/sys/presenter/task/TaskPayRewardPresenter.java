/*
 * Backs a screen for paying a task reward. It loads one result's details, starts payment through
 * one of three routes and sends an agree request. Each method calls the injected TaskServiceApi,
 * observes on the Android main thread and reports to the ITaskPayRewardView set by registerView,
 * which must be called before any request. destroy clears that view reference.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.bean.task.SysWxPayResult;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskPayRewardView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class TaskPayRewardPresenter implements BasePresenter<ITaskPayRewardView> {
    @Inject
    public TaskServiceApi taskServiceApi;

    private ITaskPayRewardView iTaskPayRewardView;

    @Inject
    public TaskPayRewardPresenter() {
    }

    @Override
    public void registerView(ITaskPayRewardView iTaskPayRewardView) {
        this.iTaskPayRewardView = iTaskPayRewardView;
    }

    @Override
    public void destroy() {
        // After this, later requests hand a null view to BaseSubscriber, so call registerView
        // again before reusing the presenter.
        iTaskPayRewardView=null;
    }

    /**
     * Fetches the result details by id through getChengGuo and passes the SysTaskResultInfo
     * payload to loadContent.
     */
    public void loadContent(String id) {
        taskServiceApi.getChengGuo(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysTaskResultInfo>>(iTaskPayRewardView) {
                    @Override
                    public void onSuccess(BaseModel<SysTaskResultInfo> data) {
                        iTaskPayRewardView.loadContent(data.getData());
                    }
                });
    }

    /**
     * Passes the String payload of the response to aliPay on the view. The view then uses that
     * string for the payment step.
     */
    public void toAliPay(String id,String uid) {
        taskServiceApi.toAliPay(id,uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iTaskPayRewardView) {
                    @Override
                    public void onSuccess(BaseModel<String> data) {
                        iTaskPayRewardView.aliPay(data.getData());
                    }
                });
    }

    /**
     * Unlike the other two routes, this one forwards a structured SysWxPayResult to wxPay rather
     * than a string.
     */
    public void toWxPay(String id,String uid) {
        taskServiceApi.toWxPay(id,uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysWxPayResult>>(iTaskPayRewardView) {
                    @Override
                    public void onSuccess(BaseModel<SysWxPayResult> data) {
                        iTaskPayRewardView.wxPay(data.getData());
                    }
                });
    }

    /**
     * Pays through toYue. The String payload is ignored, and the view only gets a no-argument yue
     * call.
     */
    public void toYuE(String id,String uid) {
        taskServiceApi.toYue(id,uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iTaskPayRewardView) {
                    @Override
                    public void onSuccess(BaseModel<String> data) {
                        iTaskPayRewardView.yue();
                    }
                });
    }

    /**
     * Sends agree for the given result id. On success it ignores the payload and calls okClick on
     * the view.
     */
    public void okClick(String resultId) {
        taskServiceApi.agree(resultId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iTaskPayRewardView) {
                    @Override
                    public void onSuccess(BaseModel<String> data) {
                        iTaskPayRewardView.okClick();
                    }
                });
    }
}

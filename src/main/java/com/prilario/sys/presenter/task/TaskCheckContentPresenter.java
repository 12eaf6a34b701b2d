/*
 * Backs a screen that shows a task's result and lets the user accept or reject it. loadContent
 * fetches a SysTaskResultInfo through getChengGuo, and okClick and noClick send agree or unAgree
 * for a task id. Each request is observed on the Android main thread, and its success is passed to
 * the registered ITaskCheckContentView, which must be set through registerView first. The String
 * carried in the agree and unAgree responses is not read; the view learns only that the call
 * succeeded.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskCheckContentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class TaskCheckContentPresenter implements BasePresenter<ITaskCheckContentView> {

    @Inject
    public TaskCheckContentPresenter() {
    }

    @Override
    public void destroy() {

    }

    @Override
    public void registerView(ITaskCheckContentView iTaskCheckContentView) {
        this.iTaskCheckContentView = iTaskCheckContentView;
    }

    private ITaskCheckContentView iTaskCheckContentView;

    @Inject
    public TaskServiceApi taskServiceApi;

    public void loadContent(String taskId) {
        // TaskChengGuoShowPresenter calls the same getChengGuo endpoint; here the data goes to the
        // view's loadContent.
        taskServiceApi.getChengGuo(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysTaskResultInfo>>(iTaskCheckContentView) {
                    @Override
                    public void onSuccess(BaseModel<SysTaskResultInfo> sysTaskResultInfoBaseModel) {
                        iTaskCheckContentView.loadContent(sysTaskResultInfoBaseModel.getData());
                    }
                });
    }

    public void okClick(String taskId) {
        // The view's okClick runs only from onSuccess, so it is reached only when BaseSubscriber
        // hands over a response.
        taskServiceApi.agree(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iTaskCheckContentView) {
                    @Override
                    public void onSuccess(BaseModel<String> sysTaskResultInfoBaseModel) {
                        iTaskCheckContentView.okClick();
                    }
                });
    }

    public void noClick(String taskId) {
        // Mirrors okClick, using unAgree and the view's noClick.
        taskServiceApi.unAgree(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iTaskCheckContentView) {
                    @Override
                    public void onSuccess(BaseModel<String> sysTaskResultInfoBaseModel) {
                        iTaskCheckContentView.noClick();
                    }
                });
    }
}

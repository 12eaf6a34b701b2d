/*
 * Fetches a task's SysTaskResultInfo through TaskServiceApi.getChengGuo and hands it, on the
 * Android main thread, to the registered ITaskChengGuoShowView. registerView must run before
 * getChengGuo, because the success callback calls the view field.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskChengGuoShowView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class TaskChengGuoShowPresenter implements BasePresenter<ITaskChengGuoShowView> {
    @Inject
    public TaskChengGuoShowPresenter() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void registerView(ITaskChengGuoShowView iTaskChengGuoShowView) {
        this.iTaskChengGuoShowView = iTaskChengGuoShowView;
    }

    private ITaskChengGuoShowView iTaskChengGuoShowView;

    @Inject
    public TaskServiceApi taskServiceApi;

    public void getChengGuo(String taskId) {
        taskServiceApi.getChengGuo(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysTaskResultInfo>>(iTaskChengGuoShowView) {
                    @Override
                    public void onSuccess(BaseModel<SysTaskResultInfo> sysTaskResultInfoBaseModel) {
                        // The result data goes to the view method named getPeiLiao, the only view
                        // method this presenter calls.
                        iTaskChengGuoShowView.getPeiLiao(sysTaskResultInfoBaseModel.getData());
                    }
                });
    }
}

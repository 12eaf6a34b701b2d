/*
 * Loads one task result record and sends a shenhe request for the same screen. Each server reply
 * reaches the registered view on the Android main thread. Both requests read the view field when
 * subscribing and again on success, so registerView must be called before either request.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskPeiLiaoShowView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import javax.inject.Inject;

public class TaskPeiLiaoShowPresenter implements BasePresenter<ITaskPeiLiaoShowView> {
    private ITaskPeiLiaoShowView iTaskPeiLiaoShowView;
    @Inject
    public TaskServiceApi taskServiceApi;

    @Inject
    public TaskPeiLiaoShowPresenter(){

    }

    /**
     * Passes the task id to getChengGuo and gives the view the SysTaskResultInfo taken from the
     * response's data. No null check is made on that data before it is handed over.
     */
    public void getPeiLiao(String taskId) {
        taskServiceApi.getChengGuo(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysTaskResultInfo>>(iTaskPeiLiaoShowView) {
                    @Override
                    public void onSuccess(BaseModel<SysTaskResultInfo> sysTaskResultInfoBaseModel) {
                        iTaskPeiLiaoShowView.getPeiLiao(sysTaskResultInfoBaseModel.getData());
                    }
                });
    }

    /**
     * The map goes to shenhepeifang as given. On success the response payload is discarded, and
     * the view receives the constant 1 every time.
     */
    public void shenhe(Map<String, String> map) {
        taskServiceApi.shenhepeifang(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iTaskPeiLiaoShowView) {
                    @Override
                    public void onSuccess(BaseModel<String> sysTaskResultInfoBaseModel) {
                        iTaskPeiLiaoShowView.shenhe(1);
                    }
                });
    }


    @Override
    public void registerView(ITaskPeiLiaoShowView taskPeiLiaoShowView) {
        this.iTaskPeiLiaoShowView = taskPeiLiaoShowView;
    }

    @Override
    public void destroy() {

    }
}

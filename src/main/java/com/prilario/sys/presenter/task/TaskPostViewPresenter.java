/*
 * Fetches a single task result through getChengGuo, keyed by the result id. The returned
 * SysTaskResultInfo is passed to the registered view's loadContent on the Android main thread.
 * registerView must be called first, since the view field is read when the subscriber is created
 * and again when the reply arrives.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskPostView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class TaskPostViewPresenter implements BasePresenter<ITaskPostView> {
    private ITaskPostView iTaskPostView;
    @Inject
    public TaskServiceApi taskServiceApi;

    @Inject
    public TaskPostViewPresenter() {
    }

    /**
     * This is the same service call TaskPeiLiaoShowPresenter.getPeiLiao makes, so both screens
     * receive the same SysTaskResultInfo type for a given id.
     */
    public void loadContent(String resultId) {
        taskServiceApi.getChengGuo(resultId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysTaskResultInfo>>(iTaskPostView) {
                    @Override
                    public void onSuccess(BaseModel<SysTaskResultInfo> sysTaskResultInfoBaseModel) {
                        iTaskPostView.loadContent(sysTaskResultInfoBaseModel.getData());
                    }
                });
    }

    @Override
    public void registerView(ITaskPostView taskPostView) {
        this.iTaskPostView = taskPostView;
    }

    @Override
    public void destroy() {

    }
}

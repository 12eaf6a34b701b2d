/*
 * Requests the list of task types from findTaskType and delivers the list from the response data
 * to the registered view's loadType on the Android main thread.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.task.SysTaskType;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class TaskPresenter implements BasePresenter<ITaskView> {
    private ITaskView iTaskView;
    @Inject
    public TaskServiceApi taskServiceApi;

    @Inject
    public TaskPresenter() {

    }

    /**
     * registerView must be called before this request, because the view field is handed to the
     * subscriber here and used again in onSuccess. The list is passed on exactly as the response
     * data holds it, with no filtering.
     */
    public void getType() {
        taskServiceApi.findTaskType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysTaskType>>>(iTaskView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysTaskType>> listBaseModel) {
                        iTaskView.loadType(listBaseModel.getData());
                    }
                });
    }

    @Override
    public void registerView(ITaskView taskView) {
        this.iTaskView = taskView;
    }

    @Override
    public void destroy() {
    }
}

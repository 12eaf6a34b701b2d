/*
 * Loads a task's content and uploads a task result built from text, a voice value, image strings,
 * a yulan value and local files. Each success is reported to the registered view on the Android
 * main thread. Both requests pass the view field to the subscriber and read it again on success,
 * so registerView has to come first.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskPostResultView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class TaskPostResultPresenter implements BasePresenter<ITaskPostResultView> {
    private ITaskPostResultView iTaskPostResultView;
    @Inject
    public UserServiceApi userServiceApi;
    @Inject
    public TaskServiceApi taskServiceApi;

    @Inject
    public TaskPostResultPresenter() {
    }

    /**
     * The SysTask in the response data goes straight to the view's loadContent without being
     * checked or changed.
     */
    public void getTaskContent(String id) {
        taskServiceApi.getContent(id, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysTask>>(iTaskPostResultView) {
                    @Override
                    public void onSuccess(BaseModel<SysTask> sysTaskBaseModel) {
                        iTaskPostResultView.loadContent(sysTaskBaseModel.getData());
                    }
                });
    }

    /**
     * All six arguments reach postTaskResult unchanged and in the same order. On success only the
     * view's post callback fires, and the returned string is ignored.
     */
    public void post(String taskId, String resultContent, String voice, String[] images, String yulan, List<File> files) {
        taskServiceApi.postTaskResult(taskId, resultContent, voice, images, yulan, files)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iTaskPostResultView) {
                    @Override
                    public void onSuccess(BaseModel<String> stringBaseModel) {
                        iTaskPostResultView.post();
                    }
                });
    }

    @Override
    public void registerView(ITaskPostResultView taskPostResultView) {
        this.iTaskPostResultView = taskPostResultView;
    }

    @Override
    public void destroy() {

    }
}

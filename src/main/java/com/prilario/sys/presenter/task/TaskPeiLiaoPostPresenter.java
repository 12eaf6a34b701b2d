/*
 * Sends a task's images to the task service with the fixed type code "2", then tells the
 * registered view when the server reports success. The view field is read when the subscriber is
 * built and again in its success callback, so registerView must run before post.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskPeiLiaoPostView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class TaskPeiLiaoPostPresenter implements BasePresenter<ITaskPeiLiaoPostView> {
    public ITaskPeiLiaoPostView iTaskPeiLiaoPostView;
    @Inject
    public TaskServiceApi taskServiceApi;

    @Inject
    public TaskPeiLiaoPostPresenter(){

    }

    /**
     * Replies are observed on the Android main thread, so the view's post callback can update UI
     * directly. The string payload in the response is not read; success alone triggers the
     * callback.
     */
    public void post(String taskId, String[] images) {
        taskServiceApi.postTaskResultPeiFang(taskId, "2", images)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iTaskPeiLiaoPostView) {
                    @Override
                    public void onSuccess(BaseModel<String> stringBaseModel) {
                        iTaskPeiLiaoPostView.post();
                    }
                });
    }

    @Override
    public void registerView(ITaskPeiLiaoPostView taskPeiLiaoPostView) {
        this.iTaskPeiLiaoPostView = taskPeiLiaoPostView;
    }

    @Override
    public void destroy() {

    }
}

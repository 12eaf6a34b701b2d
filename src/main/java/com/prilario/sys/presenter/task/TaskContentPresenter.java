/*
 * Drives a task detail screen. Each public method starts one request through TaskServiceApi or
 * UserServiceApi, moves the response onto the Android main thread and hands the unwrapped payload
 * to the matching method of the registered ITaskContentView. The view reference is the only state
 * these calls share. registerView must run before any request method, because that same reference
 * is passed to each BaseSubscriber and read inside its onSuccess. The two service fields are
 * filled by field injection after construction, so they stay null on an instance made with plain
 * new and never injected.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.bean.task.SysTaskResult;
import com.prilario.sys.bean.task.SysTaskShare;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskContentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class TaskContentPresenter implements BasePresenter<ITaskContentView> {
    @Inject
    public TaskServiceApi taskServiceApi;
    @Inject
    public UserServiceApi userServiceApi;

    /**
     * Set by registerView. Nothing in this class clears it, because destroy has an empty body.
     */
    private ITaskContentView iTaskContentView;

    @Inject
    public TaskContentPresenter() {
    }

    @Override
    public void registerView(ITaskContentView iTaskContentView) {
        this.iTaskContentView = iTaskContentView;
    }

    @Override
    public void destroy() {

    }

    /**
     * Fetches one task by id for the given user and passes the SysTask inside the response body to
     * showData.
     */
    public void loadContent(String id, String userId) {
        // observeOn(mainThread) makes the callbacks below run on the Android main thread, which
        // Android requires for touching views. The subscribe thread is whatever the service
        // Observable already uses.
        taskServiceApi.getContent(id, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysTask>>(iTaskContentView) {
                    @Override
                    public void onSuccess(BaseModel<SysTask> data) {
                        iTaskContentView.showData(data.getData());
                    }
                });
    }

    /**
     * Fetches the results for a task. The fixed values 1000 and 0 are passed ahead of the id. Only
     * the info list of the returned page reaches the view, so any other paging data in SysPageData
     * is dropped.
     */
    public void loadResult(String id) {
        taskServiceApi.findResultByTask(1000, 0, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTaskResult>>>>(iTaskContentView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysTaskResult>>> data) {
                        iTaskContentView.loadResult(data.getData().getInfo());
                    }
                });
    }

    /**
     * Asks the service to publish the task again. The String payload of the response is ignored,
     * and the view only gets a no-argument againPublish call.
     */
    public void againPub(String id) {
        taskServiceApi.againPub(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iTaskContentView) {
                    @Override
                    public void onSuccess(BaseModel<String> data) {
                        iTaskContentView.againPublish();
                    }
                });
    }

    /**
     * Requests share data for the task and forwards the SysTaskShare payload unchanged to the
     * view's share method.
     */
    public void share(String id) {
        taskServiceApi.share(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysTaskShare>>(iTaskContentView) {
                    @Override
                    public void onSuccess(BaseModel<SysTaskShare> data) {
                        iTaskContentView.share(data.getData());
                    }
                });
    }

    /**
     * Loads user info with no arguments and forwards the SysUserInfo payload to loadUser.
     */
    public void getUserInfo() {
        userServiceApi.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysUserInfo>>(iTaskContentView) {
                    // This override only calls super, so errors get exactly the handling
                    // BaseSubscriber gives them.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(BaseModel<SysUserInfo> data) {
                        iTaskContentView.loadUser(data.getData());
                    }
                });
    }

    /**
     * Passes the four arguments unchanged, in the same order, to lingQuTask and forwards the
     * returned SysTaskResult to lingquTask on the view.
     */
    public void lingqu(String id, String uid, String s_state, String s_content) {
        taskServiceApi.lingQuTask(id,uid,s_state,s_content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysTaskResult>>(iTaskContentView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Only delegates to the base onNext, so each item is handled as BaseSubscriber
                    // defines.
                    @Override
                    public void onNext(BaseModel<SysTaskResult> sysTaskResultBaseModel) {
                        super.onNext(sysTaskResultBaseModel);
                    }

                    @Override
                    public void onSuccess(BaseModel<SysTaskResult> data) {
                        iTaskContentView.lingquTask(data.getData());
                    }
                });
    }

}

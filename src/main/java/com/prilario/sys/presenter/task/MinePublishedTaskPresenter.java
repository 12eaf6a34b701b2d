/*
 * Fetches pages of tasks from TaskServiceApi.findMinePubTask and passes the info list inside each
 * response to the registered IMinePublishedTaskView. registerView must run before loadMore or
 * refresh, because both success callbacks call the iMinePublishedTaskView field. taskServiceApi is
 * filled by field injection after construction. The two request methods send the same query and
 * differ only in which view method receives the list.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.IMinePublishedTaskView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class MinePublishedTaskPresenter implements BasePresenter<IMinePublishedTaskView> {

    @Inject
    public MinePublishedTaskPresenter() {
    }

    @Override
    public void destroy() {

    }

    @Override
    public void registerView(IMinePublishedTaskView iMinePublishedTaskView) {
        this.iMinePublishedTaskView = iMinePublishedTaskView;
    }

    private IMinePublishedTaskView iMinePublishedTaskView;

    @Inject
    public TaskServiceApi taskServiceApi;

    /**
     * Arguments go to findMinePubTask in the order page, size, searchVal, searchStatus, and the
     * resulting list goes to the view's loadMore.
     */
    public void loadMore(int page, int size, String searchVal, String searchStatus) {
        taskServiceApi.findMinePubTask(page, size, searchVal, searchStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTask>>>>(iMinePublishedTaskView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysTask>>> listBaseModel) {
                        // Unwraps BaseModel to SysPageData and then to its info list, so a
                        // response whose data is null throws a NullPointerException here.
                        iMinePublishedTaskView.loadMore(listBaseModel.getData().getInfo());
                    }
                });
    }

    /**
     * Sends exactly the same request as loadMore; only the view callback differs, so the view
     * decides whether to replace or append the list.
     */
    public void refresh(int page, int size, String searchVal, String searchStatus) {
        taskServiceApi.findMinePubTask(page, size, searchVal, searchStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTask>>>>(iMinePublishedTaskView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysTask>>> listBaseModel) {
                        iMinePublishedTaskView.refresh(listBaseModel.getData().getInfo());
                    }
                });
    }
}

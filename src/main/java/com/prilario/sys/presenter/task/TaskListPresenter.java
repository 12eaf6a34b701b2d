/*
 * Loads pages of tasks for a list screen. It sends a keyword, an offset and a limit to
 * findPageTask and forwards each page's info list to the ITaskListView on the Android main thread.
 * The view reference is set by registerView, which must come before either request, and cleared by
 * destroy.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class TaskListPresenter implements BasePresenter<ITaskListView> {
    @Inject
    public TaskServiceApi taskServiceApi;

    private ITaskListView iTaskListView;

    @Inject
    public TaskListPresenter() {
    }

    @Override
    public void registerView(ITaskListView iTaskListView) {
        this.iTaskListView = iTaskListView;
    }

    /**
     * Drops the view reference. Requests started after this pass a null view to BaseSubscriber, so
     * register a view again before loading.
     */
    @Override
    public void destroy() {
        iTaskListView=null;
    }

    /**
     * refresh and loadMore send the identical findPageTask request. They differ only in which view
     * method receives the info list, refresh here or loadData below. The caller chooses offset and
     * limit for each, for example offset 0 when refreshing and the current item count when loading
     * more.
     */
    public void refresh(String keyword,int offset,int limit) {
        taskServiceApi.findPageTask(keyword,offset,limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTask>>>>(iTaskListView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysTask>>> data) {
                        iTaskListView.refresh(data.getData().getInfo());
                    }
                });
    }

    public void loadMore(String keyword,int offset,int limit){
        taskServiceApi.findPageTask(keyword,offset,limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTask>>>>(iTaskListView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysTask>>> data) {
                        iTaskListView.loadData(data.getData().getInfo());
                    }
                });
    }
}

/*
 * Requests a page of SysTask entries from searchTask for a type id, page number and page size. The
 * response is unwrapped twice, data and then info, before the list reaches the view on the Android
 * main thread. The view is read at subscription and on success, so registerView comes before
 * either request.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskSearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Pages through tasks of one type. Both methods send the same request; refresh delivers the page
 * through the view's refresh, loadMore through its loadMore.
 */
public class TaskSearchPresenter implements BasePresenter<ITaskSearchView> {
    private ITaskSearchView iTaskSearchView;
    @Inject
    public TaskServiceApi taskServiceApi;

    @Inject
    public TaskSearchPresenter(){

    }

    /**
     * No page counter is kept here: the caller supplies page and pageSize on each call and must
     * advance page itself between loadMore calls.
     */
    public void loadMore(String typeId, int page, int pageSize) {
        taskServiceApi.searchTask(typeId, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTask>>>>(iTaskSearchView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysTask>>> sysTaskInfoBaseModel) {
                        // getData().getInfo() is chained without null checks, so the response must
                        // carry both levels for the view to receive a list.
                        iTaskSearchView.loadMore(sysTaskInfoBaseModel.getData().getInfo());
                    }
                });
    }

    /**
     * Sending the same arguments to refresh and loadMore yields the same server request; only the
     * view callback differs, so the view chooses whether to replace or append.
     */
    public void refresh(String typeId, int page, int pageSize) {
        taskServiceApi.searchTask(typeId, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTask>>>>(iTaskSearchView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysTask>>> sysTaskInfoBaseModel) {
                        iTaskSearchView.refresh(sysTaskInfoBaseModel.getData().getInfo());
                    }
                });
    }

    @Override
    public void registerView(ITaskSearchView taskSearchView) {
        this.iTaskSearchView=taskSearchView;
    }

    @Override
    public void destroy() {

    }
}

/*
 * Loads pages of tasks from TaskServiceApi.findMyLingQuTask and passes each page's info list of
 * SysMineTask items to the registered IMineTaskView. registerView must be called before loadMore
 * or refresh, because both success callbacks call the iMineTaskView field. Both injected API
 * fields are set after construction by field injection, and only taskServiceApi is used by the
 * methods here.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.task.SysMineTask;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.IMineTaskView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class MineTaskPresenter implements BasePresenter<IMineTaskView> {

    @Inject
    public MineTaskPresenter() {
    }

    @Override
    public void destroy() {

    }

    @Override
    public void registerView(IMineTaskView iMineTaskView) {
        this.iMineTaskView = iMineTaskView;
    }

    @Inject
    public UserServiceApi userServiceApi;

    private IMineTaskView iMineTaskView;

    @Inject
    public TaskServiceApi taskServiceApi;

    /**
     * Unlike MinePublishedTaskPresenter, the search value and status come first and page and size
     * last, matching the argument order of findMyLingQuTask.
     */
    public void loadMore(String searchVal, String searchStatus, int page, int size) {
        taskServiceApi.findMyLingQuTask(searchVal, searchStatus, page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysMineTask>>>>(iMineTaskView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysMineTask>>> listBaseModel) {
                        // The list reaches the view on the Android main thread because of the
                        // observeOn above.
                        iMineTaskView.loadMore(listBaseModel.getData().getInfo());
                    }
                });
    }

    /**
     * Sends the same request as loadMore; only the view callback differs, so the view decides
     * whether to replace or append the list.
     */
    public void refresh(String searchVal, String searchStatus, int page, int size) {
        taskServiceApi.findMyLingQuTask(searchVal, searchStatus, page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysMineTask>>>>(iMineTaskView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysMineTask>>> listBaseModel) {
                        iMineTaskView.refresh(listBaseModel.getData().getInfo());
                    }
                });
    }
}

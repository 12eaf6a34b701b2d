/*
 * Holds an injected TaskServiceApi and a view reference set by registerView. post and destroy have
 * empty bodies, so no request is made from this class.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.ITaskLingQuView;

import javax.inject.Inject;

public class TaskLingQuPresenter implements BasePresenter<ITaskLingQuView> {
    @Inject
    public TaskServiceApi taskServiceApi;

    private ITaskLingQuView iTaskLingQuView;

    @Inject
    public TaskLingQuPresenter() {
    }

    @Override
    public void registerView(ITaskLingQuView iTaskLingQuView) {
        this.iTaskLingQuView = iTaskLingQuView;
    }

    @Override
    public void destroy() {

    }

    public void post() {

    }

}

/*
 * Adds one callback with no data, post, to IBaseView.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.view.iview.IBaseView;

/**
 * 领取激励任务
 */
public interface ITaskLingQuView extends IBaseView {
    void post();
}

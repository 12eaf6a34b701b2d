/*
 * Two SysMineTask list callbacks, refresh and loadMore, share a signature, so only the method
 * called tells them apart.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.task.SysMineTask;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

/**
 * 我的参与的激励
 */
public interface IMineTaskView extends IBaseView {
    void refresh(List<SysMineTask> lists);

    void loadMore(List<SysMineTask> lists);
}

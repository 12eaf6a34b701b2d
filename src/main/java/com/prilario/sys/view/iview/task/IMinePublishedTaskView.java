/*
 * Two SysTask list callbacks, refresh and loadMore, share a signature, so only the method called
 * tells them apart.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

/**
 * 我的发布激励
 */
public interface IMinePublishedTaskView extends IBaseView {
    void refresh(List<SysTask> lists);

    void loadMore(List<SysTask> lists);
}

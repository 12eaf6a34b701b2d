/*
 * The SysTask list callbacks refresh and loadMore share a signature, so only the method called
 * distinguishes them.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

/**
 * 激励任务搜索
 */
public interface ITaskSearchView extends IBaseView {
    void refresh(List<SysTask> lists);

    void loadMore(List<SysTask> lists);
}

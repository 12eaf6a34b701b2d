/*
 * The SysTask list callbacks refresh and loadData share a signature, so only the method called
 * distinguishes them.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

/**
 * 激励任务列表
 */
public interface ITaskListView extends IBaseView {
    void refresh(List<SysTask> lists);

    void loadData(List<SysTask> lists);
}

/*
 * Receives a SysTask through loadContent, plus a post callback with no data.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.view.iview.IBaseView;

/**
 * 提交激励任务结果
 */
public interface ITaskPostResultView extends IBaseView {
    void loadContent(SysTask data);

    void post();
}

/*
 * Receives a SysTaskResultInfo through loadContent, plus okClick and noClick callbacks that carry
 * no data.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.view.iview.IBaseView;

/**
 * 查看报名提交的结果
 */
public interface ITaskCheckContentView extends IBaseView {
    void loadContent(SysTaskResultInfo data);

    void okClick();

    void noClick();

}

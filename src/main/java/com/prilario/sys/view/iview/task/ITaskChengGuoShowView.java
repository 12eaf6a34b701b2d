/*
 * Single callback view that receives a SysTaskResultInfo through getPeiLiao.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.view.iview.IBaseView;

/**
 * 成果任务结果方案界面
 */
public interface ITaskChengGuoShowView extends IBaseView {
    void getPeiLiao(SysTaskResultInfo info);
}

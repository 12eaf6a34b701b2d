/*
 * Single callback view that receives a SysTaskType list through loadType.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.task.SysTaskType;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

/**
 * 激励模块主页
 */
public interface ITaskView extends IBaseView {
    void loadType(List<SysTaskType> lists);

}

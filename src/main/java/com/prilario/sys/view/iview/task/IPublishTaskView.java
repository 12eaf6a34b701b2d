/*
 * Task publishing callbacks: a SysTaskType list, a result string through getYuFu, a
 * SysTaskPublishData on publishSuccess, and two signals with no data.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.task.SysTaskPublishData;
import com.prilario.sys.bean.task.SysTaskType;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

/**
 * 发布激励任务
 */
public interface IPublishTaskView extends IBaseView {
    void showTypes(List<SysTaskType> lists);

    void saveCaogao();

    void getYuFu(String result);

    void publishSuccess(SysTaskPublishData data);

    void paySuccess();
}

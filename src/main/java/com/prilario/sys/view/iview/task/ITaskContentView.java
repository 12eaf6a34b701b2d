/*
 * Task detail callbacks that deliver a SysTask, a SysUserInfo, a SysLink, a SysTaskResult list, a
 * single SysTaskResult and a SysTaskShare, while againPublish carries nothing.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.SysLink;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.bean.task.SysTaskResult;
import com.prilario.sys.bean.task.SysTaskShare;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

/**
 * 激励任务详情
 */
public interface ITaskContentView extends IBaseView {
    void showData(SysTask data);

    void loadUser(SysUserInfo data);

    void setLink(SysLink data);

    void loadResult(List<SysTaskResult> data);

    /**
     * Takes one SysTaskResult, whereas loadResult takes a whole list of them.
     */
    void lingquTask(SysTaskResult info);
    void share(SysTaskShare data);

    void againPublish();
}

/*
 * Home screen callbacks, each handing the view a list of beans; two of them pair a list of types
 * with a list of the items shown beside them.
 */
package com.prilario.sys.view.iview.start;

import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.bean.start.SysBanner;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.bean.task.SysTaskType;
import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

/**
 * 主页界面
 */
public interface IIndexView extends IBaseView {
    void setBanner(List<SysBanner> lists);

    void setSources(List<SysSources> lists);

    void setActivity(List<SysConsult> lists);

    void setLoadTask(List<SysTask> lists);

    void setTask(List<SysTask> lists);

    /**
     * Takes the SysTaskType list and the SysTask list in one call, whereas setTask and setLoadTask
     * each take the task list alone with identical signatures.
     */
    void setTaskType(List<SysTaskType> types, List<SysTask> lists);

    void setForum(List<SysTopic> lists);

    void setSourcesType(List<SysSourcesType> types, List<SysSources> datas);
}

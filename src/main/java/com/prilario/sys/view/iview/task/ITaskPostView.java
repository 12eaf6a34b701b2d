/*
 * Single callback view that receives a SysTaskResultInfo through loadContent.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.view.iview.IBaseView;

public interface ITaskPostView extends IBaseView {
    void loadContent(SysTaskResultInfo data);
}

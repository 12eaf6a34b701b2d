/*
 * Receives a SysTaskResultInfo through getPeiLiao and an int code through shenhe.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.view.iview.IBaseView;

public interface ITaskPeiLiaoShowView extends IBaseView {
    void getPeiLiao(SysTaskResultInfo info);

    void shenhe(int type);
}

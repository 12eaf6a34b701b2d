/*
 * The SysActivity list callbacks refresh and loadData share a signature, so only the method called
 * distinguishes them.
 */
package com.prilario.sys.view.iview.topic;

import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IHuoDongListView extends IBaseView {
    void refresh(List<SysActivity> lists);

    void loadData(List<SysActivity> lists);
}

/*
 * The SysConsult list callbacks refresh and loadData share a signature, so only the method called
 * distinguishes them.
 */
package com.prilario.sys.view.iview.topic;

import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IConsultListView extends IBaseView {
    void refresh(List<SysConsult> lists);

    void loadData(List<SysConsult> lists);
}

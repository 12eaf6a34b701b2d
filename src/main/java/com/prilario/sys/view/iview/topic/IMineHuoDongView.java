/*
 * The SysActivity list callbacks refresh and loadMore share a signature, so only the method called
 * distinguishes them.
 */
package com.prilario.sys.view.iview.topic;

import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IMineHuoDongView extends IBaseView {
    void refresh(List<SysActivity> lists);

    void loadMore(List<SysActivity> lists);

}

/*
 * Single callback view that receives a SysAppInfo through getApp.
 */
package com.prilario.sys.view.iview.start;

import com.prilario.sys.bean.SysAppInfo;
import com.prilario.sys.view.iview.IBaseView;

public interface ISysMainView extends IBaseView {
    void getApp(SysAppInfo data);
}

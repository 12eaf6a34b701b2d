/*
 * Adds three single-argument operations to IBaseView, receiving user data as a SysUserInfo, app
 * information as a SysAppInfo, and a SysTaskShare for appShare.
 */
package com.prilario.sys.view.iview.mine;

import com.prilario.sys.bean.SysAppInfo;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.task.SysTaskShare;
import com.prilario.sys.view.iview.IBaseView;

/**
 * 我的
 */

public interface IMineView extends IBaseView {

    void loadUserData(SysUserInfo data);

    void getApp(SysAppInfo info);
    
    void appShare(SysTaskShare info);

}

/*
 * Adds to IBaseView a loader receiving a SysUserInfo, plus no-argument uploadMessage and post
 * operations.
 */
package com.prilario.sys.view.iview.mine;

import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.view.iview.IBaseView;

public interface IMineMessageView extends IBaseView {
    void loadUser(SysUserInfo user);

    void uploadMessage();

    void post();

}

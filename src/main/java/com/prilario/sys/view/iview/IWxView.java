/*
 * Adds to IBaseView a WxBean handoff, a login receiving a SysLoginUser and a user name, and
 * error(String).
 */
package com.prilario.sys.view.iview;

import com.prilario.sys.bean.WxBean;
import com.prilario.sys.bean.user.SysLoginUser;

public interface IWxView extends IBaseView {

    void getAccesToken(WxBean bean);

    void wxLogin(SysLoginUser user, String userName);

    void error(String msg);

}

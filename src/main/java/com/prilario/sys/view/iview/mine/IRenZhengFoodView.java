/*
 * Adds to IBaseView getCode and publish actions, setContent receiving a SysRenZhengUser, and
 * setHeTong receiving a string.
 */
package com.prilario.sys.view.iview.mine;

import com.prilario.sys.bean.user.SysRenZhengUser;
import com.prilario.sys.view.iview.IBaseView;

public interface IRenZhengFoodView extends IBaseView {

    void getCode();

    void publish();

    void setContent(SysRenZhengUser user);

    void setHeTong(String msg);
}

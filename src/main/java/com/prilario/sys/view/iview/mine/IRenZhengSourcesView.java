/*
 * Declares the same four method signatures as IRenZhengFoodView, in another order:
 * setContent(SysRenZhengUser), getCode, publish and setHeTong(String).
 */
package com.prilario.sys.view.iview.mine;

import com.prilario.sys.bean.user.SysRenZhengUser;
import com.prilario.sys.view.iview.IBaseView;

public interface IRenZhengSourcesView extends IBaseView {

    void setContent(SysRenZhengUser user);

    void getCode();

    void publish();

    void setHeTong(String msg);




}

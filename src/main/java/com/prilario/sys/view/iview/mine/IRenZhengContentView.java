/*
 * Adds one operation to IBaseView, which receives a SysRenZhengUser as content.
 */
package com.prilario.sys.view.iview.mine;

import com.prilario.sys.bean.user.SysRenZhengUser;
import com.prilario.sys.view.iview.IBaseView;

public interface IRenZhengContentView extends IBaseView {

    void setContent(SysRenZhengUser user);

}

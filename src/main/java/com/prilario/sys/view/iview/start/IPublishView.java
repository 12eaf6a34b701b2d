/*
 * Single callback view that receives a SysUserInfo through loadUser.
 */
package com.prilario.sys.view.iview.start;

import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.view.iview.IBaseView;

public interface IPublishView extends IBaseView {
    void loadUser(SysUserInfo data);
}

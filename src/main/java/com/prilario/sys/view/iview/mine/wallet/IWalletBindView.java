/*
 * Adds publish and getCode actions to IBaseView, plus setUser, which receives a SysZhiFuUser.
 */
package com.prilario.sys.view.iview.mine.wallet;

import com.prilario.sys.bean.user.SysZhiFuUser;
import com.prilario.sys.view.iview.IBaseView;

public interface IWalletBindView extends IBaseView {

    void publish();

    void getCode();

    void setUser(SysZhiFuUser user);
}

/*
 * Adds a loadData operation to IBaseView, which receives a SysUserInfo.
 */
package com.prilario.sys.view.iview.mine.wallet;

import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.view.iview.IBaseView;

public interface IMineWalletView extends IBaseView {

    void loadData(SysUserInfo data);
}

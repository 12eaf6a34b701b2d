/*
 * Start screen callbacks on top of IBaseView: one passes a SysLoginUser, one a SysAdvert, and
 * three carry no data.
 */
package com.prilario.sys.view.iview.start;

import com.prilario.sys.bean.start.SysAdvert;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.view.iview.IBaseView;

/**
 * 初始界面
 */
public interface IAppStartView extends IBaseView {
    void loginSuccess(SysLoginUser data);

    void toLogin();

    void toMain();

    void handleAdvert(SysAdvert data);

    void error();
}

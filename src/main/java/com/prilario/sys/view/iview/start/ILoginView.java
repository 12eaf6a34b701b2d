/*
 * Login screen callbacks: success delivers a SysLoginUser, failure a message string, getXieYi a
 * content string, and getCode nothing.
 */
package com.prilario.sys.view.iview.start;

import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.view.iview.IBaseView;

/**
 * 登录界面
 */
public interface ILoginView extends IBaseView {
    void loginSuccess(SysLoginUser data);

    void loginError(String msg);

    void getCode();

    void getXieYi(String content);
}

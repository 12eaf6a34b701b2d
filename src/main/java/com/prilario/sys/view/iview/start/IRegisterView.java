/*
 * Registration callbacks: login passes a SysLoginUser and getXieYi a string, while getCode and
 * register carry nothing.
 */
package com.prilario.sys.view.iview.start;

import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.view.iview.IBaseView;

/**
 * 注册界面
 */
public interface IRegisterView extends IBaseView {
    void getXieYi(String content);
    void getCode();
    void login(SysLoginUser data);
    void register();
}

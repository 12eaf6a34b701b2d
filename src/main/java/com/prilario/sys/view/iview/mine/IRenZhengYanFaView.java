/*
 * Has the four method signatures of IRenZhengFoodView, plus getXieYi, which receives a string
 * message.
 */
package com.prilario.sys.view.iview.mine;

import com.prilario.sys.bean.user.SysRenZhengUser;
import com.prilario.sys.view.iview.IBaseView;

public interface IRenZhengYanFaView extends IBaseView {

    void getCode();

    void getXieYi(String msg);

    void publish();

    void setContent(SysRenZhengUser user);

    void setHeTong(String msg);

}

/*
 * Adds one operation to IBaseView, which receives a SysAbout to show.
 */
package com.prilario.sys.view.iview.mine;

import com.prilario.sys.bean.mine.SysAbout;
import com.prilario.sys.view.iview.IBaseView;

public interface IAboutUsView extends IBaseView {

    void showContent(SysAbout about);

}

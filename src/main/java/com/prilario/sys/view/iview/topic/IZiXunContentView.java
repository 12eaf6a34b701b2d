/*
 * Receives a SysConsult through loadContent and a SysConsultShare through afterShare, while
 * afterGood and afterZhuanFa carry no data.
 */
package com.prilario.sys.view.iview.topic;

import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.view.iview.IBaseView;

public interface IZiXunContentView extends IBaseView {
    void loadContent(SysConsult consult);

    void afterGood();

    void afterZhuanFa();

    void afterShare(SysConsultShare data);
}

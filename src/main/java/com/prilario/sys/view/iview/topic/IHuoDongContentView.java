/*
 * Receives one SysActivity through loadContent, a SysActivity list through mine, and a
 * SysConsultShare through share.
 */
package com.prilario.sys.view.iview.topic;

import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IHuoDongContentView extends IBaseView {
    void loadContent(SysActivity data);

    void mine(List<SysActivity> lists);

    void share(SysConsultShare data);
}

/*
 * Receives a SysSourcesPayType list through loadAddress, while loadContent and post carry no data.
 */
package com.prilario.sys.view.iview.task;

import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

/**
 * 开票界面
 */
public interface ITaskKaiPiaoView extends IBaseView {
    void loadAddress(List<SysSourcesPayType> data);

    void loadContent();

    void post();
}

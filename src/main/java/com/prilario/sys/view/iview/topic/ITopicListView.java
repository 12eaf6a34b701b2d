/*
 * The SysTopic list callbacks refresh and loadData share a signature, and good passes a single
 * message string.
 */
package com.prilario.sys.view.iview.topic;

import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface ITopicListView extends IBaseView {
    void refresh(List<SysTopic> lists);

    void loadData(List<SysTopic> lists);

    void good(String msg);
}

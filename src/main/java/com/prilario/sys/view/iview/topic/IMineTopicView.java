package com.prilario.sys.view.iview.topic;

import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface IMineTopicView extends IBaseView {
    void refresh(List<SysTopic> lists);

    void loadMore(List<SysTopic> lists);

    /**
     * Carries the p_id of the topic that was deleted.
     */
    void delete(String pId);
}

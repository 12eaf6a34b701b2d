/*
 * Receives a SysTopicContent through loadContent, plus a publish callback with no data.
 */
package com.prilario.sys.view.iview.topic;

import com.prilario.sys.bean.topic.SysTopicContent;
import com.prilario.sys.view.iview.IBaseView;

public interface IPublishTopicView extends IBaseView {
    void loadContent(SysTopicContent data);

    void publish();
}

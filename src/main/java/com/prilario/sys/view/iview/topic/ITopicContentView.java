/*
 * Topic detail callbacks: a SysTopicContent, a SysTopicComment list and a SysConsultShare arrive
 * as data, while addComment and zhuanfa carry none.
 */
package com.prilario.sys.view.iview.topic;

import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.bean.topic.SysTopicComment;
import com.prilario.sys.bean.topic.SysTopicContent;
import com.prilario.sys.view.iview.IBaseView;

import java.util.List;

public interface ITopicContentView extends IBaseView {
    void loadContent(SysTopicContent data);

    void loadComments(List<SysTopicComment> data);

    void addComment();

    void share(SysConsultShare data);

    void zhuanfa();
}

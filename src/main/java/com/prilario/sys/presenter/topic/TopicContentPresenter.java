/*
 * Backs a topic detail screen: loading its content and comments, recording a view, forwarding,
 * sharing and posting comments. Each runs as one TopicServiceApi request observed on the Android
 * main thread. Results go to the ITopicContentView set by registerView, which must be called
 * before any request because each BaseSubscriber is built with the view held at that moment.
 * destroy does nothing, so the view reference stays set after it. topicServiceApi is public and
 * set by injection after construction.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.NullModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.bean.topic.SysTopicComment;
import com.prilario.sys.bean.topic.SysTopicContent;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.topic.ITopicContentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TopicContentPresenter implements BasePresenter<ITopicContentView> {

    @Inject
    public TopicServiceApi topicServiceApi;

    private ITopicContentView iTopicContentView;

    @Inject
    public TopicContentPresenter(){}

    @Override
    public void registerView(ITopicContentView iTopicContentView) {
        this.iTopicContentView = iTopicContentView;
    }

    @Override
    public void destroy() {

    }

    public void loadData(String topicId){
        topicServiceApi.getContent(topicId).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysTopicContent>>(iTopicContentView) {
            @Override
            public void onSuccess(BaseModel<SysTopicContent> data) {
                iTopicContentView.loadContent(data.getData());
            }
        });
    }

    /**
     * Reports a view of the topic to the server. Nothing is sent to the view on success.
     */
    public void addView(String topicId){
        topicServiceApi.view(topicId).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<NullModel>(iTopicContentView) {
            @Override
            public void onSuccess(NullModel data) {

            }
        });
    }

    /**
     * On success the view's zhuanfa callback runs with no payload.
     */
    public void zhuanfa(String topicId){
        topicServiceApi.zhuanfa(topicId).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<NullModel>(iTopicContentView) {
            @Override
            public void onSuccess(NullModel data) {
                iTopicContentView.zhuanfa();
            }
        });
    }

    public void share(String topicId){
        topicServiceApi.share(topicId).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysConsultShare>>(iTopicContentView) {
            @Override
            public void onSuccess(BaseModel<SysConsultShare> data) {
                iTopicContentView.share(data.getData());
            }
        });
    }

    /**
     * Unwraps the page data and passes only the list from getContace, not the page wrapper, to
     * loadComments.
     */
    public void loadComment(String topicId){
        topicServiceApi.findComment(topicId).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTopicComment>>>>(iTopicContentView) {
            @Override
            public void onSuccess(BaseModel<SysPageData<List<SysTopicComment>>> data) {
                iTopicContentView.loadComments(data.getData().getContace());
            }
        });
    }

    /**
     * Posts the comment fields. Success calls addComment with no arguments, and the returned
     * string is ignored.
     */
    public void publishComment(Map<String, Object> params){
        topicServiceApi.addComment(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<String>>(iTopicContentView) {
            @Override
            public void onSuccess(BaseModel<String> data) {
                iTopicContentView.addComment();
            }
        });
    }
}

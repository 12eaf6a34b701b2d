/*
 * Drives a topic publish or edit screen. Each public method starts one TopicServiceApi request,
 * observes its result on the Android main thread and hands the payload to the registered
 * IPublishTopicView. registerView must run before any request, because every BaseSubscriber is
 * built with the view held at call time. destroy clears that reference. topicServiceApi is filled
 * by injection after the no-argument constructor runs.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.NullModel;
import com.prilario.sys.bean.topic.SysTopicContent;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.topic.IPublishTopicView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PublishTopicPresenter implements BasePresenter<IPublishTopicView> {

    private IPublishTopicView iPublishTopicView;

    @Inject
    TopicServiceApi topicServiceApi;

    @Inject
    public PublishTopicPresenter(){}

    @Override
    public void registerView(IPublishTopicView iPublishTopicView) {
        this.iPublishTopicView = iPublishTopicView;
    }

    @Override
    public void destroy() {
        iPublishTopicView = null;
    }

    /**
     * Sends the form fields and attached files through publish. On success the view's publish
     * callback runs, and the returned string is not read.
     */
    public void save(Map<String, Object> params, List<File> files){
        topicServiceApi.publish(params, files).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<String>>(iPublishTopicView) {
            @Override
            public void onSuccess(BaseModel<String> data) {
                iPublishTopicView.publish();
            }
        });
    }

    /**
     * Follows the same flow as save but goes through editPublish, and success reports to the view
     * through the same publish callback, so the view gets one signal for both.
     */
    public void editSave(Map<String, Object> params, List<File> files){
        topicServiceApi.editPublish(params, files).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<String>>(iPublishTopicView) {
            @Override
            public void onSuccess(BaseModel<String> data) {
                iPublishTopicView.publish();
            }
        });
    }

    public void loadContent(String topicId){
        topicServiceApi.getContent(topicId).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysTopicContent>>(iPublishTopicView) {
            @Override
            public void onSuccess(BaseModel<SysTopicContent> data) {
                iPublishTopicView.loadContent(data.getData());
            }
        });
    }

    /**
     * Fires the zhuanfa request for the topic. The success handler is empty, so no view method is
     * called here on success.
     */
    public void zhuanfa(String topicId){
        topicServiceApi.zhuanfa(topicId).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<NullModel>(iPublishTopicView) {
            @Override
            public void onSuccess(NullModel data) {

            }
        });
    }

    /**
     * Calls continues with no arguments and feeds the returned SysTopicContent to the same view
     * loadContent method that loadContent uses.
     */
    public void contiunes(){
        topicServiceApi.continues().observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysTopicContent>>(iPublishTopicView) {
            @Override
            public void onSuccess(BaseModel<SysTopicContent> data) {
                iPublishTopicView.loadContent(data.getData());
            }
        });
    }

}

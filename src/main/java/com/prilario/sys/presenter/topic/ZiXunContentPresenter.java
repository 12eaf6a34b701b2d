/*
 * Handles a news-item detail screen through NewsServiceApi: loading the item and recording
 * forwards, shares, reads and likes. Each method starts one request and observes it on the Android
 * main thread. On success it calls a matching IZiXunContentView method, passing the payload where
 * there is one. registerView must run before any request, and destroy leaves the view in place.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.NewsServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.topic.IZiXunContentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class ZiXunContentPresenter implements BasePresenter<IZiXunContentView> {

    private IZiXunContentView iZiXunContentView;

    @Inject
    public NewsServiceApi newsServiceApi;

    @Inject
    public TopicServiceApi topicServiceApi;

    @Inject
    public ZiXunContentPresenter(){}

    @Override
    public void registerView(IZiXunContentView iZiXunContentView) {
        this.iZiXunContentView = iZiXunContentView;
    }

    @Override
    public void destroy() {

    }

    /**
     * Loads the news item by id and passes the unwrapped SysConsult to the view's loadContent.
     */
    public void loadContent(String id){
        newsServiceApi.newsContent(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysConsult>>(iZiXunContentView) {
            @Override
            public void onSuccess(BaseModel<SysConsult> data) {
                iZiXunContentView.loadContent(data.getData());
            }
        });
    }

    /**
     * Records a forward. Success calls afterZhuanFa without passing on the returned string.
     */
    public void addZhuanFa(String id){
        newsServiceApi.newsZhuanFa(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<String>>(iZiXunContentView) {
            @Override
            public void onSuccess(BaseModel<String> data) {
                iZiXunContentView.afterZhuanFa();
            }
        });
    }

    /**
     * The SysConsultShare payload from the response is what afterShare receives.
     */
    public void newsShare(String id){
        newsServiceApi.newsShare(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysConsultShare>>(iZiXunContentView) {
            @Override
            public void onSuccess(BaseModel<SysConsultShare> data) {
                iZiXunContentView.afterShare(data.getData());
            }
        });
    }

    /**
     * Records a read. The success handler is empty, so no view method is called.
     */
    public void addView(String id){
        newsServiceApi.newsRead(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<String>>(iZiXunContentView) {
            @Override
            public void onSuccess(BaseModel<String> data) {

            }
        });
    }

    /**
     * Records a like and then calls afterGood with no arguments.
     */
    public void addGood(String id){
        newsServiceApi.newsGood(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<String>>(iZiXunContentView) {
            @Override
            public void onSuccess(BaseModel<String> data) {
                iZiXunContentView.afterGood();
            }
        });
    }
}

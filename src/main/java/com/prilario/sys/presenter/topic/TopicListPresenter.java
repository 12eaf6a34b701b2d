/*
 * Loads paged topic lists and sends likes for an ITopicListView. Each runs through one
 * TopicServiceApi call observed on the Android main thread. loadData and refresh make the same
 * findList request and differ only in which view method receives the list. registerView must come
 * first, and destroy leaves the view set.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.topic.ITopicListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class TopicListPresenter implements BasePresenter<ITopicListView> {

    private ITopicListView iTopicListView;

    @Inject
    public TopicServiceApi topicServiceApi;

    @Inject
    public TopicListPresenter(){}

    @Override
    public void registerView(ITopicListView iTopicListView) {
        this.iTopicListView = iTopicListView;
    }

    @Override
    public void destroy() {

    }

    public void loadData(int page, int pageSize){
        topicServiceApi.findList(page, pageSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTopic>>>>(iTopicListView) {
            @Override
            public void onSuccess(BaseModel<SysPageData<List<SysTopic>>> data) {
                // Only getInfo of the page data reaches the view, and the other page fields are
                // dropped.
                iTopicListView.loadData(data.getData().getInfo());
            }
        });
    }

    public void refresh(int page, int pageSize){
        topicServiceApi.findList(page, pageSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTopic>>>>(iTopicListView) {
            @Override
            public void onSuccess(BaseModel<SysPageData<List<SysTopic>>> data) {
                iTopicListView.refresh(data.getData().getInfo());
            }

        });
    }

    /**
     * The same topicId captured by the callback is passed back to the view's good on success. The
     * server's string reply is not read.
     */
    public void good(String topicId){
        topicServiceApi.good(topicId).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<String>>(iTopicListView) {
            @Override
            public void onSuccess(BaseModel<String> data) {
                iTopicListView.good(topicId);
            }
        });
    }





}

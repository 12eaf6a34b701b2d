/*
 * Runs topic keyword search and likes for an ITopicSearchView, each as one TopicServiceApi call
 * whose result is observed on the Android main thread. refresh and loadMore send the same search
 * request and differ only in whether the list goes to the view's refresh or loadData. The view
 * field is named iSourcesSearchView but holds the ITopicSearchView given to registerView, which
 * must be called before searching.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.topic.ITopicSearchView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class TopicSearchPresenter implements BasePresenter<ITopicSearchView> {

    private ITopicSearchView iSourcesSearchView;

    @Inject
    public TopicServiceApi topicServiceApi;

    @Inject
    public TopicSearchPresenter(){}

    @Override
    public void registerView(ITopicSearchView iSourcesSearchView) {
        this.iSourcesSearchView = iSourcesSearchView;
    }

    @Override
    public void destroy() {

    }

    public void refresh(String keyword, int page, int pageSize){
        // search takes page, pageSize and keyword in that order, while this method takes keyword
        // first, so the arguments are reordered here. loadMore below reorders them the same way.
        topicServiceApi.search(page, pageSize, keyword).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTopic>>>>(iSourcesSearchView) {
            @Override
            public void onSuccess(BaseModel<SysPageData<List<SysTopic>>> data) {
                iSourcesSearchView.refresh(data.getData().getInfo());
            }
        });
    }

    public void loadMore(String keyword, int page, int pageSize){
        topicServiceApi.search(page, pageSize, keyword).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTopic>>>>(iSourcesSearchView) {
            @Override
            public void onSuccess(BaseModel<SysPageData<List<SysTopic>>> data) {
                iSourcesSearchView.loadData(data.getData().getInfo());
            }
        });
    }

    /**
     * Likes a topic and passes its id back to the view's good on success.
     */
    public void good(String topicId){
        topicServiceApi.good(topicId).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseModel<String>>(iSourcesSearchView) {
            @Override
            public void onSuccess(BaseModel<String> data) {
                iSourcesSearchView.good(topicId);
            }
        });
    }
}

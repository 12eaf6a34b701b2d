/*
 * Feeds the home screen from five services. Each load method starts one independent request,
 * observes it on the Android main thread through a BaseSubscriber bound to the view, and passes
 * the unwrapped result to a matching setter on the view. The methods share only the view field,
 * which registerView sets and destroy clears. Callbacks read that field when they fire, so the
 * view must be registered before any load. No load method depends on another, so they can be
 * started in any order.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.sources.SysIndexSources;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.bean.start.SysBanner;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.bean.task.SysTaskType;
import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.IndexServiceApi;
import com.prilario.sys.model.api.NewsServiceApi;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.start.IIndexView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class IndexPresenter implements BasePresenter<IIndexView> {
    private IIndexView iIndexView;
    @Inject
    public IndexServiceApi indexServiceApi;
    @Inject
    public SourceServiceApi sourceServiceApi;
    @Inject
    public NewsServiceApi newsServiceApi;
    @Inject
    public TaskServiceApi taskServiceApi;
    @Inject
    public TopicServiceApi topicServiceApi;

    @Inject
    public IndexPresenter() {

    }

    @Override
    public void registerView(IIndexView view) {
        iIndexView = view;
    }

    /**
     * Only drops the view reference; requests already started are not cancelled here.
     */
    @Override
    public void destroy() {
        if (iIndexView != null) {
            iIndexView = null;
        }
    }

    public void loadSources(String s_id) {
        sourceServiceApi.findIndexSources(s_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysIndexSources>>(iIndexView) {
                    @Override
                    public void onSuccess(BaseModel<SysIndexSources> data) {
                        // The payload is itself a wrapper, so getData is applied twice to reach
                        // the value setSources takes.
                        iIndexView.setSources(data.getData().getData());
                    }
                });
    }

    public void loadBanner() {
        indexServiceApi.getBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysBanner>>>(iIndexView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysBanner>> data) {
                        // The banner list is passed on as received, with no filtering or
                        // reordering.
                        iIndexView.setBanner(data.getData());
                    }
                });
    }

    public void loadSourcesType() {
        sourceServiceApi.findFirstType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysSourcesType>>>(iIndexView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysSourcesType>> data) {
                        // Only the list is supplied; the second setSourcesType argument is always
                        // null from this presenter.
                        iIndexView.setSourcesType(data.getData(), null);
                    }
                });
    }

    public void loadForum() {
        topicServiceApi.indexTopic()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysTopic>>>(iIndexView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysTopic>> data) {
                        iIndexView.setForum(data.getData());
                    }
                });
    }

    public void loadTaskType() {
        taskServiceApi.findTaskType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysTaskType>>>(iIndexView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysTaskType>> data) {
                        // As with source types, the second setTaskType argument is passed as null.
                        iIndexView.setTaskType(data.getData(), null);
                    }
                });
    }

    /**
     * s_id goes straight to findIndexTask, just as loadSources forwards its own s_id to
     * findIndexSources.
     */
    public void loadTask(String s_id) {
        taskServiceApi.findIndexTask(s_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysTask>>>(iIndexView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysTask>> data) {
                        iIndexView.setTask(data.getData());
                    }
                });

    }

    public void loadActivity() {
        newsServiceApi.findIndexHangYe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysConsult>>>(iIndexView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysConsult>> data) {
                        // Changes the received items in place before the view sees them: each
                        // consult has showSources set to false, and the same list object is then
                        // passed on.
                        for (SysConsult datum : data.getData()) {
                            datum.setShowSources(false);
                        }
                        iIndexView.setActivity(data.getData());
                    }
                    // Only delegates to BaseSubscriber's error handling, so errors here behave as
                    // in the other loads.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}

/*
 * Manages the current user's topics through TopicServiceApi: it deletes a topic and loads pages of
 * topics. It sends results to the registered view on the Android main thread. loadMore and refresh
 * make the same mineTopic request with page, size and code, and differ only in which view callback
 * gets the list. registerView has to be called first, because every subscriber and success
 * callback reads the stored view.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.topic.IMineTopicView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class MineTopicPresenter implements BasePresenter<IMineTopicView> {

    @Inject
    public TopicServiceApi topicServiceApi;

    private IMineTopicView iMineTopicView;

    @Inject
    public MineTopicPresenter() {
    }

    /**
     * Only a successful delete reaches the view, with the id that was deleted. The String payload
     * is dropped and no list is reloaded here.
     */
    public void delete(String id) {
        topicServiceApi.delete(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iMineTopicView) {
                    @Override
                    public void onSuccess(BaseModel<String> o) {
                        // The id comes from the method argument captured by the anonymous class,
                        // not from the response, so it is the id the caller asked to delete.
                        iMineTopicView.delete(id);
                    }
                });
    }

    /**
     * page, size and code are passed to mineTopic unchanged, in that order.
     */
    public void loadMore(int page, int size, String code) {
        topicServiceApi
                .mineTopic(page, size, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTopic>>>>(iMineTopicView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysTopic>>> data) {
                        // The list is read with getData() on the page wrapper, and only that list
                        // reaches the view.
                        iMineTopicView.loadMore(data.getData().getData());
                    }
                });
    }

    /**
     * The request matches loadMore exactly; keep both in step when the API call changes.
     */
    public void refresh(int page, int size, String code) {
        topicServiceApi
                .mineTopic(page, size, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTopic>>>>(iMineTopicView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysTopic>>> data) {
                        iMineTopicView.refresh(data.getData().getData());
                    }
                });
    }

    @Override
    public void registerView(IMineTopicView mvpView) {
        iMineTopicView = mvpView;
    }

    @Override
    public void destroy() {

    }
}

/*
 * Loads pages of news items from NewsServiceApi and hands each page to the registered view. Both
 * public loaders send the same findPageNews request on the Android main thread and differ only in
 * which view callback gets the list: loadData or refresh. Before delivery, each SysConsult in the
 * page has setShowSources(true) applied, so the view always receives items with that flag set.
 * registerView must be called before either loader, because the stored view is read when the
 * subscriber is built and again on success.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.NewsServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.topic.IConsultListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class ConsultListPresenter implements BasePresenter<IConsultListView> {

    @Inject
    public TopicServiceApi topicServiceApi;
    @Inject
    public NewsServiceApi newsServiceApi;

    private IConsultListView iConsultListView;

    @Inject
    public ConsultListPresenter() {
    }

    /**
     * page and size are passed to findPageNews unchanged; this method makes no range check.
     */
    public void loadData(int page, int size) {
        newsServiceApi
                .findPageNews(page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysConsult>>>>(iConsultListView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysConsult>>> paramListMyDataOi) {
                        // The flag is set in place on the list the response holds, and that same
                        // list object is then given to the view. Dropping this loop would change
                        // how the view shows each item's source.
                        for (SysConsult info : paramListMyDataOi.getData().getInfo()) {
                            info.setShowSources(true);
                        }
                        iConsultListView.loadData(paramListMyDataOi.getData().getInfo());
                    }
                });
    }

    /**
     * Same request and flagging as loadData; only the final view callback differs, so the view can
     * treat a refreshed page apart from a further page.
     */
    public void refresh(int page, int pageSize) {
        newsServiceApi
                .findPageNews(page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysConsult>>>>(iConsultListView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysConsult>>> paramListMyDataOi) {
                        for (SysConsult info : paramListMyDataOi.getData().getInfo()) {
                            info.setShowSources(true);
                        }
                        iConsultListView.refresh(paramListMyDataOi.getData().getInfo());
                    }
                });
    }

    @Override
    public void registerView(IConsultListView mvpView) {
        iConsultListView = mvpView;
    }

    @Override
    public void destroy() {

    }
}

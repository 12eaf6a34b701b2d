/*
 * Pages through the user's news items: refresh and loadData send the same findMineNews request
 * with a page number and type, and differ only in which view method receives the list. The view
 * can therefore replace its list or extend it. Replies arrive on the Android main thread through
 * observeOn. registerView must be called before either request, because both subscribers capture
 * the view field and use it on success.
 */
package com.prilario.sys.presenter.mine.news;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.mine.SysMineNews;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.news.IMineNewsView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class MineNewsPresenter implements BasePresenter<IMineNewsView> {
    /**
     * Null until registerView; both request methods depend on it.
     */
    private IMineNewsView iMineNewsView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public MineNewsPresenter() {

    }

    /**
     * The caller picks the page to send; this method sends it unchanged and leaves it to the
     * view's refresh callback to decide what to do with the list.
     */
    public void refresh(int page, int type) {
        userServiceApi.findMineNews(page, type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysMineNews>>>>(iMineNewsView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysMineNews>>> model) {
                        // The reply is unwrapped twice, first BaseModel and then SysPageData, to
                        // reach the list; nothing else in SysPageData is passed on.
                        iMineNewsView.refresh(model.getData().getData());
                    }
                });
    }

    public void loadData(int page, int type) {
        userServiceApi.findMineNews(page, type).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysMineNews>>>>(iMineNewsView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysMineNews>>> model) {
                        // The request and the unwrapping match refresh; only the target, loadData,
                        // differs, so the view can add this page to what it already shows.
                        iMineNewsView.loadData(model.getData().getData());
                    }
                });
    }

    @Override
    public void registerView(IMineNewsView iView) {
        this.iMineNewsView = iView;
    }

    @Override
    public void destroy() {

    }
}

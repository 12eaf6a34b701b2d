/*
 * Loads pages of friends from UserServiceApi.findFriends and passes each page's info list to the
 * registered IMineFriendsView. loadData and refresh send the same request and differ only in the
 * view callback they use, loadMore or refresh, so the caller picks the page number for each.
 * registerView must come before either call, and results arrive on the Android main thread.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.mine.SysFriends;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.IMineFriendsView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class MineFriendsPresenter implements BasePresenter<IMineFriendsView> {
    private IMineFriendsView iMineFriendsView;
    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public MineFriendsPresenter() {

    }

    /**
     * 加载数据
     *
     * @param page     页码
     * @param pageSize 分页数量
     * @param keyword  搜索内容
     * @param sort     排序
     */
    public void loadData(int page, int pageSize, String keyword, String sort) {
        // For example, loadData(3, 20, keyword, sort) asks for page 3 with a pageSize of 20 and
        // hands that page's info list to loadMore.
        userServiceApi.findFriends(page, pageSize, keyword, sort)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysFriends>>>>(
                        iMineFriendsView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysFriends>>> model) {
                        // Only the getInfo() list of the page wrapper reaches the view.
                        iMineFriendsView.loadMore(model.getData().getInfo());
                    }
                });
    }

    /**
     * 刷新数据
     *
     * @param page     页码
     * @param pageSize 分页数量
     * @param keyword  搜索内容
     * @param sort     排序
     */
    public void refresh(int page, int pageSize, String keyword, String sort) {
        // This sends the same request as loadData, and the caller chooses which page to reload.
        userServiceApi.findFriends(page, pageSize, keyword, sort)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysFriends>>>>(
                        iMineFriendsView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysFriends>>> model) {
                        // The list goes to the view's refresh instead of loadMore.
                        iMineFriendsView.refresh(model.getData().getInfo());
                    }

                });
    }

    @Override
    public void registerView(IMineFriendsView iMineFriendsView) {
        this.iMineFriendsView = iMineFriendsView;
    }

    @Override
    public void destroy() {

    }
}

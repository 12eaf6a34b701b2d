/*
 * Loads task lists for the index view in two ways: a paged query by flag and page number, and a
 * refresh that needs only the token. Both observe results on the Android main thread and push them
 * into the view stored by registerView. That view has to be set first, because each subscriber is
 * built with whatever view is stored at call time.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.start.IIndexView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class IndexTaskPresnter implements BasePresenter<IIndexView> {

    private IIndexView iIndexView;

    @Inject
    public TaskServiceApi taskServiceApi;

    @Inject
    public IndexTaskPresnter() {

    }

    public void loadTask(String token, int flag, int pageNum) {

        taskServiceApi.findPageTask(token, flag, pageNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysPageData<List<SysTask>>>>(iIndexView) {
                    @Override
                    public void onSuccess(BaseModel<SysPageData<List<SysTask>>> data) {

                        // The view gets only the info part of the page wrapper, not the
                        // SysPageData object itself.
                        iIndexView.setLoadTask(data.getData().getInfo());

                    }

                });
    }

    public void refreshTask(String token) {

        taskServiceApi.findIndexTask(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysTask>>>(iIndexView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysTask>> data) {

                    }

                    // onNext is overridden without calling super, so each emitted response goes
                    // straight to setTask here and BaseSubscriber's own onNext handling is skipped
                    // for this request.
                    @Override
                    public void onNext(BaseModel<List<SysTask>> data) {

                        iIndexView.setTask(data.getData());
                    }
                });
    }


    @Override
    public void registerView(IIndexView iIndexView) {
        this.iIndexView = iIndexView;
    }


    @Override
    public void destroy() {


    }
}

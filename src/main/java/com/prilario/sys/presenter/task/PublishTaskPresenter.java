/*
 * Drives the task-publishing screen: it fetches task types, submits a publish request, fetches a
 * YuFu value for a task and stores a local draft, reporting each result to the registered
 * IPublishTaskView. The three network calls follow one pattern: a TaskServiceApi observable is
 * observed on the Android main thread, and a BaseSubscriber unwraps BaseModel.getData for the
 * view. saveCaoGao makes no network call; it copies form values into a SysTask and calls its save
 * on an io thread. registerView must come before any call, and destroy clears the view field that
 * registerView set.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.bean.task.SysTaskPublishData;
import com.prilario.sys.bean.task.SysTaskType;
import com.prilario.sys.bean.task.SysTaskYuFu;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.task.IPublishTaskView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PublishTaskPresenter implements BasePresenter<IPublishTaskView> {

    @Inject
    public PublishTaskPresenter() {
    }

    @Override
    public void destroy() {
        // Drops the reference stored by registerView; the callbacks below read this field each
        // time they run instead of keeping their own copy.
        this.iPublishTaskView = null;
    }

    @Override
    public void registerView(IPublishTaskView iPublishTaskView) {
        this.iPublishTaskView = iPublishTaskView;
    }

    private IPublishTaskView iPublishTaskView;

    @Inject
    public TaskServiceApi taskServiceApi;

    public void getType() {
        taskServiceApi.findTaskType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysTaskType>>>(iPublishTaskView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysTaskType>> stringBaseModel) {
                        iPublishTaskView.showTypes(stringBaseModel.getData());
                    }
                });
    }

    /**
     * Sends the form map unchanged; on success the view gets the SysTaskPublishData from the
     * response.
     */
    public void publish(Map<String, Object> map) {
        taskServiceApi.publishTask(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysTaskPublishData>>(iPublishTaskView) {
                    @Override
                    public void onSuccess(BaseModel<SysTaskPublishData> stringBaseModel) {
                        iPublishTaskView.publishSuccess(stringBaseModel.getData());
                    }
                });
    }

    /**
     * Only the prepay value of the SysTaskYuFu result reaches the view, not the whole object.
     */
    public void getYuFu(String taskId) {
        taskServiceApi.getYuFu(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysTaskYuFu>>(iPublishTaskView) {
                    @Override
                    public void onSuccess(BaseModel<SysTaskYuFu> stringBaseModel) {
                        iPublishTaskView.getYuFu(stringBaseModel.getData().getPrepay());
                    }
                });
    }

    /**
     * Every value is turned into a String with + "", so a missing key or null value is stored as
     * the text "null", and a number such as 12.5 becomes "12.5".
     */
    public void saveCaoGao(Map<String, Object> map) {
        SysTask sysTask = new SysTask();
        // Some map keys differ from the setter names: category_id feeds setFenleiId and guige
        // feeds setM_geige.
        sysTask.setFenleiId(map.get("category_id") + "");
        sysTask.setM_title(map.get("title") + "");
        sysTask.setM_description(map.get("description") + "");
        sysTask.setM_fengwei(map.get("fengwei") + "");
        sysTask.setM_xingtai(map.get("xingtai") + "");
        sysTask.setM_geige(map.get("guige") + "");
        sysTask.setM_baozhuang(map.get("baozhuang") + "");
        sysTask.setM_duibiao(map.get("duibiao") + "");
        sysTask.setM_yangpin(map.get("yangpin") + "");
        sysTask.setM_other(map.get("other") + "");
        sysTask.setM_total_amount(map.get("total_amount") + "");
        sysTask.setM_stop_time(map.get("stop_time") + "");
        sysTask.setM_prepay(map.get("prepay") + "");

        // Save the draft off the main thread, then notify the view either way
        Observable.just("").map(new Function<String, Object>() {
            @Override
            public Object apply(String s) throws Exception {
                // Because save runs inside map, any exception it throws is delivered to onError
                // and does not reach the caller of saveCaoGao.
                return sysTask.save();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
                iPublishTaskView.saveCaogao();
            }

            @Override
            public void onComplete() {
                iPublishTaskView.saveCaogao();
            }
        });
    }
}

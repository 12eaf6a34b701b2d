/*
 * Handles two main-screen requests: uploading a log file and fetching app info. sendFile observes
 * its result on the IO scheduler and ignores it, so the upload reports nothing to the view on
 * success. getApp observes on the Android main thread and passes the app info on only when the
 * response code is "200" and the data is non-null. Both build their subscriber with the view
 * stored by registerView.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.NullModel;
import com.prilario.sys.bean.SysAppInfo;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.start.ISysMainView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

public class SysMainPresenter implements BasePresenter<ISysMainView> {

    private ISysMainView sysMainView;

    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public SysMainPresenter() {

    }

    public void sendFile(String token, File file) {

        userServiceApi.sendLog(token, file)
                .observeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<NullModel>(sysMainView) {
                    @Override
                    public void onSuccess(NullModel data) {

                    }

                });
    }


    public void getApp(String token) {

        userServiceApi.getApp(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysAppInfo>>(sysMainView) {
                    @Override
                    public void onSuccess(BaseModel<SysAppInfo> data) {
                    }

                    @Override
                    public void onNext(BaseModel<SysAppInfo> data) {
                        if (data.getCode().equals("200")){
                            if (data.getData() != null){
                                sysMainView.getApp(data.getData());
                            }
                        }

                    }
                });

    }

    @Override
    public void registerView(ISysMainView view) {
        this.sysMainView = view;
    }


    @Override
    public void destroy() {


    }

}

/*
 * Drives WeChat sign-in. exLogin asks the server whether an openid belongs to a user, and
 * getOpenId exchanges an auth map for a WxBean. Both deliver their results on the Android main
 * thread to the view given to registerView. registerView must run before either call, because
 * iWxView is read when each subscriber is built.
 */
package com.prilario.sys.presenter;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.WxBean;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.IWxView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class WxPresenter implements BasePresenter<IWxView> {
    @Inject
    UserServiceApi userServiceApi;
    @Inject
    public WxPresenter() {

    }

    /**
     * Results by reply code: "200" with a non-empty utel goes to iWxView.wxLogin. Both "200" with
     * a null or empty utel and "100" go to iWxView.error. Any other code triggers nothing in
     * onNext. A failed request also reports error with the same openId.
     */
    public void exLogin(String openId){
        Map<String,String> map=new HashMap<>();
        map.put("openid",openId);
        userServiceApi.wxLogin(openId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysLoginUser>>(iWxView) {
                    @Override
                    public void onSuccess(BaseModel<SysLoginUser> highReportBaseModel) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        iWxView.error(openId);
                    }

                    @Override
                    public void onNext(BaseModel<SysLoginUser> highReportBaseModel) {
                        if (highReportBaseModel.getCode().equals("200")){
                            if (highReportBaseModel.getData().getUtel()==null||highReportBaseModel.getData().getUtel().equals("")) {
                                iWxView.error(openId);
                            }else {
                                iWxView.wxLogin(highReportBaseModel.getData(), openId);
                            }
                        }else if (highReportBaseModel.getCode().equals("100")){
                            iWxView.error(openId);
                        }
                    }
                });
    }

    /**
     * Only onSuccess is overridden, so failures go through BaseSubscriber's own onError.
     */
    public void getOpenId(Map<String,String> map){
        userServiceApi.getOpenId(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<WxBean>(iWxView) {
                    @Override
                    public void onSuccess(WxBean wxBean) {
                        iWxView.getAccesToken(wxBean);
                    }
                });
    }

    private IWxView iWxView;

    @Override
    public void registerView(IWxView iView) {
        this.iWxView=iView;
    }

    @Override
    public void destroy() {

    }
}

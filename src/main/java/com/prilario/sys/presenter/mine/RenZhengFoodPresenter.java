/*
 * Drives a RenZheng form screen with four requests: it loads the HeTong text, asks the server to
 * send a code to a mobile number, loads an existing RenZheng record, and uploads form fields with
 * two image files. Each request moves its result to the Android main thread and reports success to
 * IRenZhengFoodView. The view is also passed to BaseSubscriber. registerView must be called first,
 * since every request reads the view field when subscribing.
 */
package com.prilario.sys.presenter.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.NullModel;
import com.prilario.sys.bean.user.SysRenZhengUser;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.IRenZhengFoodView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

public class RenZhengFoodPresenter implements BasePresenter<IRenZhengFoodView> {

    /**
     * Shared by all four requests. It is null until registerView sets it.
     */
    private IRenZhengFoodView iRenZhengFoodView;

    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public RenZhengFoodPresenter() {

    }

    public void getHeTong() {
        userServiceApi.hetong()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(iRenZhengFoodView) {
                    @Override
                    public void onSuccess(String s) {
                        // The HeTong response is raw text and is parsed here. For a body
                        // {"data":"abc"} the view receives "abc"; if the body has no data key, the
                        // view gets null.
                        JSONObject jsonObject = JSON.parseObject(s);
                        iRenZhengFoodView.setHeTong(jsonObject.getString("data"));
                    }
                });
    }

    public void getCode(String mobile) {
        // Every code request from this presenter sends the fixed second argument "4".
        userServiceApi.sendCode(mobile,"4")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NullModel>(iRenZhengFoodView) {
                    @Override
                    public void onSuccess(NullModel nullModel) {
                        // This is only a success signal; nothing in the NullModel is used.
                        iRenZhengFoodView.getCode();
                    }
                });
    }

    public void loadContent(String userId) {
        userServiceApi.findRenZheng(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysRenZhengUser>>(iRenZhengFoodView) {
                    @Override
                    public void onSuccess(BaseModel<SysRenZhengUser> sysRenZhengUserBaseModel) {
                        iRenZhengFoodView.setContent(sysRenZhengUserBaseModel.getData());
                    }
                });
    }

    public void publish(Map<String, Object> params, File productImg, File productImg2) {
        // Sends params and both files in one renzhengshipin call. The returned string is ignored;
        // the view is only told that publishing succeeded.
        userServiceApi.renzhengshipin(params,productImg,productImg2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iRenZhengFoodView) {
                    @Override
                    public void onSuccess(BaseModel<String> stringBaseModel) {
                        iRenZhengFoodView.publish();
                    }
                });
    }

    @Override
    public void registerView(IRenZhengFoodView v) {
        iRenZhengFoodView = v;
    }

    @Override
    public void destroy() {

    }
}

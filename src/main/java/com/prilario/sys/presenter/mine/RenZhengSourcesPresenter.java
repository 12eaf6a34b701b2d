/*
 * Backs a RenZheng Sources form with the same four server calls as the food variant: HeTong text,
 * a code sent to a mobile number, the existing RenZheng record, and an upload of fields plus two
 * files. Each result is moved to the Android main thread and only success is forwarded to
 * IRenZhengSourcesView. The view is also handed to BaseSubscriber. Call registerView before any
 * request, because each method reads the view field when it subscribes.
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
import com.prilario.sys.view.iview.mine.IRenZhengSourcesView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

public class RenZhengSourcesPresenter implements BasePresenter<IRenZhengSourcesView> {

    @Inject
    public UserServiceApi userServiceApi;

    /**
     * Target for all callbacks. It is null until registerView assigns it.
     */
    private IRenZhengSourcesView iRenZhengSourcesView;

    @Inject
    public RenZhengSourcesPresenter() {

    }

    public void getHeTong() {
        userServiceApi.hetong()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(iRenZhengSourcesView) {
                    @Override
                    public void onSuccess(String s) {
                        // The raw response text is parsed as JSON and only its data string is
                        // forwarded. For example, {"data":"xyz"} gives "xyz", and a missing key
                        // gives null.
                        JSONObject jsonObject = JSON.parseObject(s);
                        iRenZhengSourcesView.setHeTong(jsonObject.getString("data"));
                    }
                });
    }

    public void getCode(String mobile) {
        // The code request always passes the fixed value "4" together with the mobile number.
        userServiceApi.sendCode(mobile,"4")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NullModel>(iRenZhengSourcesView) {
                    @Override
                    public void onSuccess(NullModel nullModel) {
                        // The view is only told that sending succeeded; the NullModel content is
                        // not read.
                        iRenZhengSourcesView.getCode();
                    }
                });
    }

    public void loadContent(String userId) {
        userServiceApi.findRenZheng(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysRenZhengUser>>(iRenZhengSourcesView) {
                    @Override
                    public void onSuccess(BaseModel<SysRenZhengUser> sysRenZhengUserBaseModel) {
                        // Passes on the unwrapped record from getData, not the BaseModel.
                        iRenZhengSourcesView.setContent(sysRenZhengUserBaseModel.getData());
                    }
                });
    }

    public void publish(Map<String, Object> params, File file, File productImg2) {
        // Uses the same renzhengshipin upload as RenZhengFoodPresenter; the first file argument is
        // simply named file here. The server's returned string is not used.
        userServiceApi.renzhengshipin(params,file,productImg2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iRenZhengSourcesView) {
                    @Override
                    public void onSuccess(BaseModel<String> stringBaseModel) {
                        iRenZhengSourcesView.publish();
                    }
                });
    }

    @Override
    public void registerView(IRenZhengSourcesView v) {
        iRenZhengSourcesView = v;
    }

    @Override
    public void destroy() {

    }
}

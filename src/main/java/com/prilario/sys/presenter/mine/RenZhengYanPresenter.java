/*
 * Backs the RenZheng Yan form with five requests: HeTong text, a code sent to a mobile number,
 * XieYi text, the existing RenZheng record, and a submission of form fields. Unlike the food and
 * sources presenters, the submission goes through renzhenggong and carries no files. Every result
 * is moved to the Android main thread and only success reaches IRenZhengYanFaView. The view is
 * also given to BaseSubscriber. registerView has to be called before any request, because the view
 * field is read when each subscriber is built.
 */
package com.prilario.sys.presenter.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.NullModel;
import com.prilario.sys.bean.start.SysRegister;
import com.prilario.sys.bean.user.SysRenZhengUser;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.mine.IRenZhengYanFaView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import javax.inject.Inject;

public class RenZhengYanPresenter implements BasePresenter<IRenZhengYanFaView> {

    /**
     * Shared by all five requests. It is null until registerView runs.
     */
    private IRenZhengYanFaView iRenZhengYanFaView;

    @Inject
    public UserServiceApi userServiceApi;

    @Inject
    public RenZhengYanPresenter() {

    }

    public void getHeTong() {
        userServiceApi.hetong()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>(iRenZhengYanFaView) {
                    @Override
                    public void onSuccess(String s) {
                        // The response is raw text that is parsed here. For a body {"data":"abc"}
                        // the view receives "abc", and without a data key it receives null.
                        JSONObject jsonObject = JSON.parseObject(s);
                        iRenZhengYanFaView.setHeTong(jsonObject.getString("data"));
                    }
                });
    }

    public void getCode(String mobile) {
        // As in the other RenZheng presenters, the code request always sends the fixed second
        // argument "4".
        userServiceApi.sendCode(mobile,"4")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NullModel>(iRenZhengYanFaView) {
                    @Override
                    public void onSuccess(NullModel nullModel) {
                        // Only a success signal; the NullModel is not read.
                        iRenZhengYanFaView.getCode();
                    }
                });
    }

    public void getXieYi() {
        userServiceApi.getXieYi()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysRegister>>(iRenZhengYanFaView) {
                    @Override
                    public void onSuccess(BaseModel<SysRegister> sysRegisterBaseModel) {
                        // From the SysRegister payload, only the value returned by getAdo_regis is
                        // given to the view. The rest of the object is dropped.
                        iRenZhengYanFaView.getXieYi((sysRegisterBaseModel.getData().getAdo_regis()));
                    }
                });
    }

    public void loadContent(String userId) {
        userServiceApi.findRenZheng(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysRenZhengUser>>(iRenZhengYanFaView) {
                    @Override
                    public void onSuccess(BaseModel<SysRenZhengUser> sysRenZhengUserBaseModel) {
                        // Forwards the unwrapped record from getData, not the BaseModel.
                        iRenZhengYanFaView.setContent(sysRenZhengUserBaseModel.getData());
                    }
                });
    }

    public void publish(Map<String, Object> params) {
        // Submits only the params map through renzhenggong; no files are sent. The returned string
        // is ignored, and the view is only told that publishing succeeded.
        userServiceApi.renzhenggong(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iRenZhengYanFaView) {
                    @Override
                    public void onSuccess(BaseModel<String> stringBaseModel) {
                        iRenZhengYanFaView.publish();
                    }
                });
    }

    @Override
    public void registerView(IRenZhengYanFaView v) {
        iRenZhengYanFaView = v;
    }

    @Override
    public void destroy() {

    }
}

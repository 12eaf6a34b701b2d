/*
 * Receives WeChat's answers for this app. onCreate injects dependencies and hands the intent to
 * the WeChat API, which calls onReq or onResp. A successful authorization response sends its code
 * to WxPresenter to get an openid, and the IWxView methods below are the presenter's replies.
 * wxLogin stores the session in the injected SharedPreferences, posts login events and returns to
 * the main screen. Each reply ends with finish, except getAccesToken on success, which starts the
 * exLogin request and waits.
 */
package com.prilario.sys.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.prilario.sys.SysApplication;
import com.prilario.sys.bean.WxBean;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.common.Constant;
import com.prilario.sys.dagger.component.DaggerWXEntryComponent;
import com.prilario.sys.event.LoginSuccessEvent;
import com.prilario.sys.presenter.WxPresenter;
import com.prilario.sys.view.activity.start.LoginActivity;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.activity.start.WxBindPhoneActivity;
import com.prilario.sys.view.iview.IWxView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 类名 : WXEntryActivity
 * 功能描述 : 微信回调页。授权登录返回的 code 换取 openid，再用 openid 登录；
 * 未绑定手机号时转到绑定手机号页面。取消或拒绝授权时直接关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, IWxView {

    /**
     * 微信开放平台的 AppSecret，与 Constant.WXAPPID 配套
     */
    private static final String WXSECRET = "YOUR_WX_APP_SECRET";

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Context context;
    @Inject
    WxPresenter wxPresenter;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since registerView uses the injected presenter.
        DaggerWXEntryComponent.builder()
                .appComponent(((SysApplication) getApplication()).getAppComponent())
                .build()
                .inject(this);
        wxPresenter.registerView(this);

        // The api is built before handleIntent and kept for onNewIntent; handleIntent returns
        // false for an intent it cannot read.
        api = WXAPIFactory.createWXAPI(this, Constant.WXAPPID, false);
        // An intent that does not come from WeChat has nothing to answer.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when this activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests started from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful SendAuth response carries a code; any other type or error code falls
        // through to finish.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
            String code = ((SendAuth.Resp) baseResp).code;
            if (code != null && !code.equals("")) {
                //用授权 code 换取 access_token 和 openid
                Map<String, String> map = new HashMap<>();
                map.put("appid", Constant.WXAPPID);
                map.put("secret", WXSECRET);
                map.put("code", code);
                map.put("grant_type", "authorization_code");
                // The screen stays open for the presenter's reply, which is why return skips the
                // finish below.
                wxPresenter.getOpenId(map);
                return;
            }
        }
        // 用户取消、拒绝授权或其他回调
        finish();
    }

    @Override
    public void getAccesToken(WxBean bean) {
        // A missing or empty openid ends the flow with a message instead of calling exLogin.
        if (bean.getOpenid() == null || bean.getOpenid().equals("")) {
            onError("微信登录失败，请重试");
            return;
        }
        wxPresenter.exLogin(bean.getOpenid());
    }

    /**
     * 微信登录成功：与 BaseActivity.saveUser 保存相同的登录信息，再回到首页
     */
    @Override
    public void wxLogin(SysLoginUser user, String openId) {
        // The password is written empty, replacing any value saved by an earlier password login;
        // openId is stored alongside the usual session fields.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("login", "1");
        editor.putString("account", user.getUtel());
        editor.putString("password", "");
        editor.putString("roleid", user.getRoleid());
        editor.putString("uid", user.getUid());
        editor.putString("token", user.getToken());
        // A null nickname leaves any nickname stored earlier in place.
        if (user.getU_nickname() != null) {
            editor.putString("u_nickname", user.getU_nickname());
        }
        editor.putString("openId", openId);
        editor.apply();

        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        //关闭登录页，刷新我的页面
        LoginSuccessEvent successEvent = new LoginSuccessEvent();
        // Two events are posted, a LoginSuccessEvent with code "1" and the bare string "1", so
        // subscribers of either type hear of the login.
        successEvent.setCode("1");
        EventBus.getDefault().post(successEvent);
        EventBus.getDefault().post("1");

        Intent intent = new Intent(this, SysMainActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing main screen and drops the activities
        // above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 该微信号还没有绑定手机号
     */
    @Override
    public void error(String openId) {
        Intent intent = new Intent(this, WxBindPhoneActivity.class);
        // The bind-phone screen reads the openid from the extra named openId.
        intent.putExtra("openId", openId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // destroy pairs with registerView in onCreate and runs before the activity is torn down.
        wxPresenter.destroy();
        super.onDestroy();
    }
}

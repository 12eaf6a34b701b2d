/*
 * Drives WeChat login under Robolectric from the moment the WeChat app hands its answer to
 * WXEntryActivity. fromWeChat packs an SDK response into a bundle, sends it through the SDK's
 * MMessageActV2 channel and returns the intent Robolectric recorded, which Ui.start then launches.
 * The first test binds a phone to a new openid through WxBindPhoneActivity and BindCodeActivity,
 * then logs in again with the same code and goes straight to the main screen. The second checks
 * that a refused login only closes the entry screen.
 */
package com.prilario.sys.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.common.Constant;
import com.prilario.sys.view.activity.start.BindCodeActivity;
import com.prilario.sys.view.activity.start.LoginActivity;
import com.prilario.sys.view.activity.start.StartSteps;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.activity.start.WxBindPhoneActivity;
import com.prilario.sys.view.fragment.dialog.BindPhoneSuccessFragment;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * WeChat login: WXEntryActivity gets the SDK's answer as the WeChat app hands it over (a SendAuth
 * response with a code, sent through the SDK's own channel), turns the code into an openid at the
 * stand-in and logs in; an openid with no phone yet binds one on WxBindPhoneActivity and
 * BindCodeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** The intent the WeChat app starts WXEntryActivity with after the user allowed the login. */
    private static Intent fromWeChat(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        resp.state = "wechat_sdk_demo_test";
        return fromWeChat(resp, WXEntryActivity.class);
    }

    /** The intent the WeChat app starts one of the app's wxapi activities with to hand it an answer. */
    public static Intent fromWeChat(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        // The response's fields go into the bundle in the SDK's own format, which the entry
        // activity reads back.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        // The content names this app's WXAPPID, so the response is addressed to the id the app
        // registered with.
        args.content = "weixin://sendresp?appid=" + Constant.WXAPPID;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // send() starts the target activity on the application; the shadow records that intent
        // instead of launching it, and it is handed back here.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aNewOpenIdBindsAPhoneByCodeAndAKnownOneLogsInStraightAway() throws Exception {
        StubServer server = StartSteps.server();
        String phone = "15808080401";
        // here no WeChat app answers the login screen's request: it says so
        Ui.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).findViewById(R.id.login_wx).performClick();
        StartSteps.waitForToast("请先安装微信");
        // The code c15808080401 turns into the openid wx_c15808080401, as the assertions below
        // check.
        Activity entry = Ui.start(fromWeChat("c15808080401", BaseResp.ErrCode.ERR_OK));
        WxBindPhoneActivity bind = (WxBindPhoneActivity) Ui.next(entry);
        assertTrue(entry.isFinishing());
        EditText number = bind.findViewById(R.id.bind_number);
        // Nine digits are refused before any code is sent.
        number.setText("158080804");
        bind.findViewById(R.id.bind_code).performClick();
        StartSteps.waitForToast("请输入正确的手机号");
        number.setText(phone);
        bind.findViewById(R.id.bind_code).performClick();
        BindCodeActivity code = (BindCodeActivity) Ui.next(bind);
        EditText digits = code.findViewById(R.id.verificationcode);
        // Two digits are refused as no code at all.
        digits.setText("12");
        code.findViewById(R.id.ok).performClick();
        StartSteps.waitForToast("请输入验证码");
        String sent = server.store.lastSms(phone);
        // Picks six digits sure to differ from the sent code: 111111 if the code was 000000,
        // otherwise 000000.
        digits.setText(sent.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.ok).performClick();
        StartSteps.waitForToast("验证码错误");
        // A wrong code must not create the user.
        assertNull(server.store.userByPhone(phone));
        digits.setText(sent);
        code.findViewById(R.id.ok).performClick();
        BindPhoneSuccessFragment done = StartSteps.waitForFragment(code, BindPhoneSuccessFragment.class);
        done.getView().findViewById(R.id.bind_success_ok).performClick();
        assertTrue(Ui.next(code) instanceof SysMainActivity);
        assertTrue(code.isFinishing());
        // Both bind screens close once the main screen opens.
        assertTrue(bind.isFinishing());
        JSONObject user = server.store.userByPhone(phone);
        assertEquals("wx_c15808080401", user.getString("wx_openid"));
        assertEquals(user.getString("token"), StartSteps.prefs().getString("token", ""));
        assertEquals("wx_c15808080401", StartSteps.prefs().getString("openId", ""));

        // With the saved token gone, the second login has to go through the server again.
        StartSteps.prefs().edit().clear().apply();
        Activity again = Ui.start(fromWeChat("c15808080401", BaseResp.ErrCode.ERR_OK));
        assertTrue(Ui.next(again) instanceof SysMainActivity);
        assertEquals("登录成功", StartSteps.toast());
        // The openid now has a phone, so the account saved is that bound number.
        assertEquals(phone, StartSteps.prefs().getString("account", ""));
        assertEquals(user.getString("token"), StartSteps.prefs().getString("token", ""));
    }

    @Test
    public void aRefusedLoginClosesAndOpensNothing() throws Exception {
        StartSteps.server();
        Activity entry = Ui.start(fromWeChat("c15808080402", BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertTrue(entry.isFinishing());
        // A refused login starts no further screen.
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}

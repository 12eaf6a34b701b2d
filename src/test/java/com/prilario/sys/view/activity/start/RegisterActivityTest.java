/*
 * Covers RegisterActivity started directly by an explicit Intent. The first test walks its checks
 * in order: agreement unticked, malformed phone, missing code, weak password. It then registers
 * two phones, reopening the screen when a successful registration finishes it, and logs in by
 * password with the second account. The second test passes an openId extra. A successful
 * registration must then store that id on the server user, save it with the token in
 * SharedPreferences and open the main screen. The register helper fills the code from the store's
 * last recorded SMS for the phone.
 */
package com.prilario.sys.view.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.fragment.dialog.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Registering on RegisterActivity (nothing in the app starts it: started as its intent names it),
 * then logging in with the new account; with an openId extra it binds and logs in itself.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Builds an explicit Intent; the openId extra is added only when non-null, and its presence
     * switches the screen to binding and login.
     */
    private static RegisterActivity open(String openId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
        if (openId != null) {
            intent.putExtra("openId", openId);
        }
        return (RegisterActivity) Ui.start(intent);
    }

    /** Types the phone, asks for its code, types it and the password, and taps register. */
    private static void register(RegisterActivity screen, StubServer server, String phone, String pwd) throws Exception {
        ((EditText) screen.findViewById(R.id.register_user_name_edit)).setText(phone);
        // The code must be requested, and its toast seen, before lastSms is read; otherwise the
        // store may hold no code, or an older one, for the phone.
        screen.findViewById(R.id.register_get_code).performClick();
        StartSteps.waitForToast("短信验证码已发送,请注意查收");
        ((EditText) screen.findViewById(R.id.register_code_edit)).setText(server.store.lastSms(phone));
        ((EditText) screen.findViewById(R.id.register_user_password_edit)).setText(pwd);
        // Only taps register; callers wait for the outcome, since a plain registration finishes
        // the screen while an openId one starts the main screen.
        screen.findViewById(R.id.register_btn).performClick();
    }

    @Test
    public void registersWithCodeAndPasswordRulesThenLogsIn() throws Exception {
        StubServer server = StartSteps.server();
        RegisterActivity screen = open(null);
        screen.findViewById(R.id.register_xieyi).performClick();
        MessageFragment agreement = StartSteps.waitForFragment(screen, MessageFragment.class);
        assertEquals("用户协议", ((TextView) agreement.getView().findViewById(R.id.message_title)).getText().toString());
        agreement.dismiss();

        // This click makes the agreement unaccepted, as the toast after it shows, so the box
        // starts ticked; the next click ticks it again.
        screen.findViewById(R.id.register_xieyi_agree).performClick();
        screen.findViewById(R.id.register_btn).performClick();
        StartSteps.waitForToast("请同意用户协议后再注册");
        screen.findViewById(R.id.register_xieyi_agree).performClick();
        ((EditText) screen.findViewById(R.id.register_user_name_edit)).setText("2580808030");
        screen.findViewById(R.id.register_get_code).performClick();
        StartSteps.waitForToast("请填写正确的手机号");
        ((EditText) screen.findViewById(R.id.register_user_name_edit)).setText("15808080301");
        screen.findViewById(R.id.register_btn).performClick();
        StartSteps.waitForToast("请填写验证码");
        ((EditText) screen.findViewById(R.id.register_code_edit)).setText("123456");
        ((EditText) screen.findViewById(R.id.register_user_password_edit)).setText("123456");
        screen.findViewById(R.id.register_btn).performClick();
        StartSteps.waitForToast("请输入6-12数字+字母组合的密码");

        String[] phones = {"15808080301", "15808080302"};
        for (String phone : phones) {
            // The first phone reuses the screen from the checks above; once it has finished, a new
            // one is opened.
            RegisterActivity form = screen.isFinishing() ? open(null) : screen;
            // The password is "abc" plus the phone from index 8, e.g. 15808080301 gives abc301,
            // six characters mixing letters and digits.
            register(form, server, phone, "abc" + phone.substring(8));
            Ui.waitFor(form::isFinishing);
            assertEquals("注册成功", StartSteps.toast());
            // The store's u_password is compared with the password exactly as typed.
            assertEquals("abc" + phone.substring(8), server.store.userByPhone(phone).getString("u_password"));
            screen = form;
        }

        // Started directly, not through LoginActivity, to log in with the account registered last.
        LoginPassWordActivity login = (LoginPassWordActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), LoginPassWordActivity.class));
        ((EditText) login.findViewById(R.id.login_user_name_edit)).setText(phones[1]);
        ((EditText) login.findViewById(R.id.login_user_password_edit)).setText("abc" + phones[1].substring(8));
        login.findViewById(R.id.login_btn).performClick();
        Ui.waitFor(login::isFinishing);
        assertEquals(server.store.userByPhone(phones[1]).getString("token"), StartSteps.prefs().getString("token", ""));
    }

    @Test
    public void withAWeChatOpenIdItBindsLogsInAndOpensTheMainScreen() throws Exception {
        StubServer server = StartSteps.server();
        // The openId given here is the value later expected on the server user and in preferences.
        RegisterActivity screen = open("wx_reg15808080311");
        register(screen, server, "15808080311", "wx8pass");
        // With an openId, success starts the main screen, which Ui.next must return.
        assertTrue(Ui.next(screen) instanceof SysMainActivity);
        assertEquals("绑定成功", StartSteps.toast());
        JSONObject user = server.store.userByPhone("15808080311");
        assertEquals("wx_reg15808080311", user.getString("wx_openid"));
        assertEquals(user.getString("token"), StartSteps.prefs().getString("token", ""));
        assertEquals("wx_reg15808080311", StartSteps.prefs().getString("openId", ""));
    }
}

/*
 * Drives SMS-code login end to end against the StubServer. It launches the main screen, opens the
 * mine tab and taps its login entry to reach LoginActivity, then checks the agreement dialog, the
 * input-check toasts and two successful logins in turn. The Intent from the mine tab's first start
 * of LoginActivity is replayed to reopen the screen after each login finishes it. At the end it is
 * handed back to the main screen as a result so the mine tab refreshes. After each login, the
 * token, account and uid in the app's SharedPreferences are compared with the store's user record.
 */
package com.prilario.sys.view.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.fragment.dialog.MessageFragment;
import com.prilario.sys.view.fragment.start.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Logging in by SMS code on LoginActivity, reached from the main screen's "mine" tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Sets text directly on the EditText with the given id; the cast throws ClassCastException if
     * the id names another kind of view.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void logsInBySmsCodeAndTheMineTabShowsTheUser() throws Exception {
        // Obtained first because StartSteps.server() treats the test as a new start of the app;
        // the users go into its store before the app is launched.
        StubServer server = StartSteps.server();
        String[] phones = {"15808080101", "15808080102"};
        for (String phone : phones) {
            server.store.createUser(phone, "abc123");
        }
        SysMainActivity main = StartSteps.main();
        main.findViewById(R.id.sys_main_radio_mine).performClick();
        // The mine tab's view can appear after the click, so this polls for the login entry before
        // looking the fragment up.
        Ui.waitFor(() -> main.findViewById(R.id.fragment_mine_login) != null);
        // The first attached MineFragment's view; get() throws if there is none, and this same
        // view is checked again at the end for the refreshed state.
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        mine.findViewById(R.id.fragment_mine_login).performClick();
        // peekNextStartedActivity leaves the Intent queued so Ui.next can still take it; the kept
        // copy restarts LoginActivity later and is the result delivered to main.
        Intent toLogin = shadowOf(main).peekNextStartedActivity();
        LoginActivity login = (LoginActivity) Ui.next(main);

        login.findViewById(R.id.fuwutiaokuan).performClick();
        MessageFragment agreement = StartSteps.waitForFragment(login, MessageFragment.class);
        assertEquals("用户协议", ((TextView) agreement.getView().findViewById(R.id.message_title)).getText().toString());
        // Compares only a six-character prefix of the agreement row's ado_regis value; substring
        // throws if that value is shorter than six characters.
        assertTrue(((TextView) agreement.getView().findViewById(R.id.message_content)).getText().toString()
                .startsWith(server.store.table("agreement").get(0).getString("ado_regis").substring(0, 6)));
        agreement.dismiss();

        // Ten digits, one short of a phone number, so the code request is refused with the phone
        // toast.
        type(login, R.id.login_user_name_edit, "1580808010");
        login.findViewById(R.id.register_get_code).performClick();
        StartSteps.waitForToast("请输入手机号");
        // A valid phone with an empty code field is refused; the code typed next was never issued,
        // so it is refused as wrong.
        type(login, R.id.login_user_name_edit, phones[0]);
        login.findViewById(R.id.login_btn).performClick();
        StartSteps.waitForToast("请输入验证码");
        type(login, R.id.login_user_password_edit, "000000x");
        login.findViewById(R.id.login_btn).performClick();
        StartSteps.waitForToast("验证码错误");

        for (String phone : phones) {
            // A successful login finishes the screen, so from the second phone on the saved Intent
            // starts a new LoginActivity.
            if (login.isFinishing()) {
                login = (LoginActivity) Ui.start(toLogin);
            }
            LoginActivity screen = login;
            type(screen, R.id.login_user_name_edit, phone);
            screen.findViewById(R.id.register_get_code).performClick();
            StartSteps.waitForToast("短信验证码已发送,请注意查收");
            // The code typed is the last SMS the store recorded for this phone, the one the click
            // just requested.
            type(screen, R.id.login_user_password_edit, server.store.lastSms(phone));
            screen.findViewById(R.id.login_btn).performClick();
            Ui.waitFor(screen::isFinishing);
            assertEquals("登录成功", StartSteps.toast());
            // Result code 1 is also the code later handed to the main screen to refresh the mine
            // tab.
            assertEquals(1, shadowOf(screen).getResultCode());
            JSONObject user = server.store.userByPhone(phone);
            assertEquals(user.getString("token"), StartSteps.prefs().getString("token", ""));
            assertEquals(phone, StartSteps.prefs().getString("account", ""));
            assertEquals(user.getString("u_id"), StartSteps.prefs().getString("uid", ""));
        }

        // The result reaches main only after both logins, so the mine tab must show the second
        // phone, the account saved last.
        shadowOf(main).receiveResult(toLogin, 1, null);
        Ui.waitFor(() -> mine.findViewById(R.id.fragment_mine_user).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.fragment_mine_login).getVisibility());
        Ui.waitFor(() -> phones[1].equals(((TextView) mine.findViewById(R.id.fragment_mine_user_name)).getText().toString()));
    }
}

/*
 * Checks password login, reached through LoginActivity's password link, for two users in turn. For
 * each it checks the toasts for an empty account, an empty password and a wrong password, then a
 * successful login. Success must finish both the password screen and the LoginActivity beneath it,
 * and store the token but no password in SharedPreferences. It must also update the already open
 * mine tab with no activity result delivered. The captured Intent restarts LoginActivity for the
 * second user because the first login finished it.
 */
package com.prilario.sys.view.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.fragment.start.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Logging in by password on LoginPassWordActivity, reached from LoginActivity: the events it posts
 * close the SMS login screen and refresh the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPassWordActivityTest {

    @Test
    public void logsInByPasswordAndItsEventsReachTheLoginScreenAndTheMineTab() throws Exception {
        StubServer server = StartSteps.server();
        String[] phones = {"15808080201", "15808080202"};
        for (String phone : phones) {
            // Each password is "pass" plus the phone from index 9, e.g. 15808080201 gives pass01;
            // the same expression rebuilds it for the login.
            server.store.createUser(phone, "pass" + phone.substring(9));
        }
        SysMainActivity main = StartSteps.main();
        main.findViewById(R.id.sys_main_radio_mine).performClick();
        Ui.waitFor(() -> main.findViewById(R.id.fragment_mine_login) != null);
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();

        mine.findViewById(R.id.fragment_mine_login).performClick();
        Intent toLogin = shadowOf(main).peekNextStartedActivity();
        LoginActivity login = (LoginActivity) Ui.next(main);
        for (String phone : phones) {
            if (login.isFinishing()) {
                login = (LoginActivity) Ui.start(toLogin);
            }
            login.findViewById(R.id.mimadenglu).performClick();
            // The password screen opens on top of the current LoginActivity, which must finish too
            // when login succeeds.
            LoginPassWordActivity screen = (LoginPassWordActivity) Ui.next(login);
            EditText name = screen.findViewById(R.id.login_user_name_edit);
            EditText password = screen.findViewById(R.id.login_user_password_edit);
            // Tapped with both fields empty: the account check comes before the password check.
            screen.findViewById(R.id.login_btn).performClick();
            StartSteps.waitForToast("请输入帐号");
            name.setText(phone);
            screen.findViewById(R.id.login_btn).performClick();
            StartSteps.waitForToast("请输入密码");
            password.setText("wrong1");
            screen.findViewById(R.id.login_btn).performClick();
            StartSteps.waitForToast("密码错误");

            password.setText("pass" + phone.substring(9));
            screen.findViewById(R.id.login_btn).performClick();
            Ui.waitFor(screen::isFinishing);
            assertEquals("登陆成功", StartSteps.toast());
            // Nothing in this test finishes LoginActivity directly, so its finishing shows the
            // success reached it.
            assertTrue(login.isFinishing());
            assertEquals(server.store.userByPhone(phone).getString("token"), StartSteps.prefs().getString("token", ""));
            assertFalse(StartSteps.prefs().contains("password")); // the password is not kept on the phone
            // No result is sent to main here, so the name must reach the mine tab some other way;
            // for the second phone it replaces the first.
            Ui.waitFor(() -> phone.equals(((TextView) mine.findViewById(R.id.fragment_mine_user_name)).getText().toString()));
            assertEquals(View.GONE, mine.findViewById(R.id.fragment_mine_login).getVisibility());
        }
    }
}

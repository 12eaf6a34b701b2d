/*
 * Logs a user in, opens the main screen, and then invalidates the saved token by logging the same
 * user in again on the server. Two requests follow: one from the publish tab's fragment, and one
 * from the profile screen opened from the mine tab. Each must lead to the login screen with the
 * "请先登陆" toast.
 */
package com.prilario.sys.view.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.StandIn;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.mine.MineMessageActivity;
import com.prilario.sys.view.fragment.start.MineFragment;
import com.prilario.sys.view.fragment.start.PublishFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A request made with a token the server no longer knows answers code "100" and the app opens the
 * login screen: from a fragment (BaseFragment.toLogin) and from a screen (BaseActivity.toLogin).
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiredTokenTest {

    /**
     * Clicks a bottom tab, waits until the fragment manager holds a fragment of the given type,
     * and returns that fragment's view. The wait ensures that findFirst has a match.
     */
    private static View tab(SysMainActivity main, int button, Class<? extends Fragment> type) throws InterruptedException {
        main.findViewById(button).performClick();
        Ui.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    @Test
    public void anExpiredTokenOpensTheLoginScreen() throws Exception {
        JSONObject user = StartSteps.loggedIn("15808080601", "abc601");
        String saved = user.getString("token");
        SysMainActivity main = StartSteps.main();
        Ui.waitFor(() -> !saved.equals(user.getString("token"))); // the splash's login again
        // Waits until preferences hold the refreshed token, so that the server login below
        // replaces the token the app actually uses.
        Ui.waitFor(() -> user.getString("token").equals(StartSteps.prefs().getString("token", "")));
        StandIn.server().store.login(user); // logged in elsewhere since: the saved token no longer answers
        // The app's saved token now differs from the one the server knows.
        assertNotEquals(user.getString("token"), StartSteps.prefs().getString("token", ""));

        // The task button's request carries the stale token and goes through the fragment path to
        // the login screen.
        tab(main, R.id.sys_main_radio_publish, PublishFragment.class).findViewById(R.id.fragment_publish_task).performClick();
        assertTrue(Ui.next(main) instanceof LoginActivity);
        assertEquals("请先登陆", StartSteps.toast());

        View mine = tab(main, R.id.sys_main_radio_mine, MineFragment.class);
        // The mine tab is awaited until its login view shows, and only then is its settings entry
        // clicked.
        Ui.waitFor(() -> mine.findViewById(R.id.fragment_mine_login).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.fragment_mine_setting).performClick();
        Activity profile = Ui.next(main);
        assertTrue(profile instanceof MineMessageActivity);
        // The profile screen's own request takes the activity path to the login screen.
        assertTrue(Ui.next(profile) instanceof LoginActivity);
        assertEquals("请先登陆", StartSteps.toast());
    }
}

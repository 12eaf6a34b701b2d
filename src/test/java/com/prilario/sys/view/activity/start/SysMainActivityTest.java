/*
 * Exercises the main screen after a launcher start: switching its five bottom tabs, the double
 * back press that exits, and the update dialog driven by the store's app_version row. The shown
 * helper returns the one visible fragment in the main container and fails if two are visible at
 * once; each tab check relies on it. The exit test installs a SecurityManager so that System.exit
 * throws instead of stopping the JVM. The version test edits the stored version in place and
 * restores it in a finally block before launching again.
 */
package com.prilario.sys.view.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.fragment.dialog.VersionNewDialogFragment;
import com.prilario.sys.view.fragment.start.IndexFragment;
import com.prilario.sys.view.fragment.start.MineFragment;
import com.prilario.sys.view.fragment.start.PublishFragment;
import com.prilario.sys.view.fragment.start.SourcesFragment;
import com.prilario.sys.view.fragment.topic.TopicZiXunFragment;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen: its five tabs, the back key twice, the new-version check.
 */
@RunWith(RobolectricTestRunner.class)
public class SysMainActivityTest {

    /**
     * Returns the only non-hidden fragment in sys_main_fragment, or null; the assert fails when a
     * second visible one is found, so switching must hide the previous tab.
     */
    private static Fragment shown(SysMainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.sys_main_fragment && !f.isHidden()) {
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void theFiveTabsSwitchTheirFragments() throws Exception {
        StartSteps.server();
        SysMainActivity main = StartSteps.main();
        Ui.waitFor(() -> shown(main) instanceof IndexFragment);
        // Mine appears twice, the second time after index, so returning to a tab created earlier
        // must show the same fragment type again.
        int[] buttons = {R.id.sys_main_radio_task, R.id.sys_main_radio_publish, R.id.sys_main_radio_sources,
                R.id.sys_main_radio_mine, R.id.sys_main_radio_index, R.id.sys_main_radio_mine};
        Class<?>[] fragments = {TopicZiXunFragment.class, PublishFragment.class, SourcesFragment.class,
                MineFragment.class, IndexFragment.class, MineFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // A final copy of i for the lambda, which cannot capture the changing loop counter.
            int at = i;
            Ui.waitFor(() -> fragments[at].isInstance(shown(main)));
            for (int b : new int[]{R.id.sys_main_radio_index, R.id.sys_main_radio_task, R.id.sys_main_radio_publish,
                    R.id.sys_main_radio_sources, R.id.sys_main_radio_mine}) {
                // After each switch exactly the clicked radio button is checked and the other four
                // are not.
                assertEquals(b == buttons[i], ((RadioButton) main.findViewById(b)).isChecked());
            }
        }
        // Six clicks over five tabs leave five fragments in the container, so a tab's fragment is
        // reused rather than added again.
        assertEquals(5, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.sys_main_fragment).count());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        StartSteps.server();
        SysMainActivity main = StartSteps.main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown is called directly, so only the activity's own key handler runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        StartSteps.waitForToast("再按一次退出程序");
        assertFalse(main.isFinishing());
        // the second back within two seconds ends the app (System.exit): kept from ending the tests
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything so the rest of the test keeps working; only exit is
        // turned into an exception carrying its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Restored in finally so later code runs without the exit guard, whether or not exit
            // was attempted.
            System.setSecurityManager(before);
        }
        // The activity must be finishing and exit must have been attempted with status 0.
        assertTrue(main.isFinishing());
        assertEquals("exit 0", exit);
    }

    @Test
    public void aDifferentVersionShowsTheUpdateDialogAndTheSameDoesNot() throws Exception {
        // The store's app_version row for platform 1; its version is kept to be put back.
        JSONObject app = StartSteps.server().store.where("app_version", "ap_platform", "1").get(0);
        String version = app.getString("ap_version");
        try {
            // A version different from the app's makes the launch show the dialog with the row's
            // ap_remark.
            app.put("ap_version", "1.0.1");
            SysMainActivity newer = StartSteps.main();
            VersionNewDialogFragment dialog = StartSteps.waitForFragment(newer, VersionNewDialogFragment.class);
            assertEquals(app.getString("ap_remark"), ((TextView) dialog.getView().findViewById(R.id.context)).getText().toString());
        } finally {
            app.put("ap_version", version);
        }
        SysMainActivity same = StartSteps.main();
        // The dialog's absence cannot be polled for, so this waits a fixed 1.5 seconds for the
        // version reply before checking.
        long until = System.currentTimeMillis() + 1500;
        Ui.waitFor(() -> System.currentTimeMillis() > until); // the version check's reply comes by
        assertTrue(same.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof VersionNewDialogFragment));
    }
}

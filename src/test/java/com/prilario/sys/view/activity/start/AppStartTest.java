/*
 * Launches the app the way Android does, by resolving the launcher activity from the manifest, and
 * follows the first run from the splash through the guide to the main screen. On that run the
 * guide shows an agreement dialog and three pages, with the go-on button visible only on the last.
 * The second launch skips the guide and opens the main screen.
 */
package com.prilario.sys.view.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.prilario.sys.R;
import com.prilario.sys.StandIn;
import com.prilario.sys.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The app starts as Android starts it, from the manifest's launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Resolving ACTION_MAIN with CATEGORY_LAUNCHER in the app's package picks the manifest's
     * launcher, so a change there changes what this test starts.
     */
    private Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo;
        return Ui.start(launcher.setClassName(info.packageName, info.name));
    }

    @Test
    public void firstRunGoesThroughTheGuideAndLaterRunsStraightToMain() throws Exception {
        StubServer server = StandIn.server();
        Activity splash = launch();
        assertTrue(splash instanceof AppStartActivity);

        FragmentActivity guide = (FragmentActivity) Ui.next(splash);
        assertTrue(guide instanceof GuideActivity);
        // The agreement text comes from the first agreement row on the server, and only its first
        // four characters are compared with the dialog's message.
        String agreement = server.store.table("agreement").get(0).getString("ado_regis");
        Ui.waitFor(() -> guide.getSupportFragmentManager().getFragments().size() > 3);
        // The fourth fragment, index 3, is read as the agreement dialog.
        View dialog = guide.getSupportFragmentManager().getFragments().get(3).getView();
        assertEquals(agreement.substring(0, 4), ((TextView) dialog.findViewById(R.id.message)).getText().toString().substring(0, 4));

        ViewPager pages = guide.findViewById(R.id.guide_viewpager);
        View goOn = guide.findViewById(R.id.guide_goon);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        // goOn is hidden on the middle page and shown on the last.
        assertEquals(View.GONE, goOn.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, goOn.getVisibility());
        goOn.performClick();
        assertTrue(Ui.next(guide) instanceof SysMainActivity);

        // The second launch goes straight to main because the first run has already been through
        // the guide.
        assertTrue(Ui.next(launch()) instanceof SysMainActivity);
    }
}

/*
 * Checks the about-us screen against the last rows of the store's about and agreement tables. Once
 * loaded, the contacts fill three text views, and each of the two agreement links opens a
 * MessageFragment holding the user agreement. The second test leaves the screen while the
 * agreement request may still be pending, with RxJava's global error handler collecting errors. It
 * then reopens the screen and expects the contacts to load and no error to have been raised.
 */
package com.prilario.sys.view.activity.mine;

import static com.prilario.sys.view.activity.mine.MineUi.store;
import static com.prilario.sys.view.activity.mine.MineUi.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.fragment.dialog.MessageFragment;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * About us: the contacts the stand-in keeps; both agreement links show the user agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheContactsAndTheAgreement() throws Exception {
        MineUi.guest();
        List<JSONObject> about = store().table("about");
        // The screen is expected to show the newest contacts, which sit in the table's last row.
        JSONObject contacts = about.get(about.size() - 1);
        List<JSONObject> agreements = store().table("agreement");
        String agreement = agreements.get(agreements.size() - 1).getString("ado_regis");
        AboutUsActivity aboutUs = (AboutUsActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        View root = aboutUs.getWindow().getDecorView();
        // Only the hotline is waited for. Address and email are asserted right after it, so they
        // must already be filled by then.
        Ui.waitFor(() -> text(root, R.id.about_us_tel).equals(contacts.getString("ab_hotline")));
        assertEquals(contacts.getString("ab_address"), text(root, R.id.about_us_address));
        assertEquals(contacts.getString("ab_email"), text(root, R.id.about_us_email));

        for (int link : new int[]{R.id.about_us_xieyi, R.id.about_us_yinsi}) {
            aboutUs.findViewById(link).performClick();
            MessageFragment dialog = MineUi.dialog(aboutUs, MessageFragment.class);
            assertEquals("用户协议", text(dialog.getView(), R.id.message_title));
            // Compares just the first 8 characters of the shown text and the stored agreement.
            // Both must be at least 8 characters long, or substring throws.
            assertEquals(agreement.substring(0, 8), text(dialog.getView(), R.id.message_content).substring(0, 8));
            dialog.dismiss();
            // The next link's dialog is looked up only after this one has left the fragment
            // manager, so MineUi.dialog cannot return the old instance.
            Ui.waitFor(() -> !dialog.isAdded());
        }
    }

    @Test
    public void leavingWhileTheAgreementLoadsIsHarmless() throws Exception {
        MineUi.guest();
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver, such as those arriving after a subscriber is
        // disposed, go to this list instead of the default handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            List<JSONObject> about = store().table("about");
            String hotline = about.get(about.size() - 1).getString("ab_hotline");
            // A controller is used instead of Ui.start so the activity can be taken through pause,
            // stop and destroy by hand.
            ActivityController<AboutUsActivity> left = Robolectric.buildActivity(AboutUsActivity.class).setup();
            Ui.waitFor(() -> text(left.get().getWindow().getDecorView(), R.id.about_us_tel).equals(hotline));
            left.get().findViewById(R.id.about_us_xieyi).performClick();
            // The screen is torn down right after the click, before the main looper runs again, so
            // the agreement request has no living screen to answer.
            left.pause().stop().destroy();
            // back on the screen, its contacts are asked for after the agreement above, and come
            AboutUsActivity again = (AboutUsActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
            Ui.waitFor(() -> text(again.getWindow().getDecorView(), R.id.about_us_tel).equals(hotline));
            // An empty list means the late reply for the destroyed screen raised nothing.
            assertEquals(new ArrayList<>(), errors);
        } finally {
            // Resets the global handler so later tests in the same JVM get the default behaviour
            // back.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}

/*
 * Drives the event screens under Robolectric against the Store: the events list in the topic tab,
 * an event's detail, its share panel, the sign-up form and the my-events list reached from the
 * mine tab. Each UI step is followed by Ui.waitFor or Ui.next before anything is checked, so
 * assertions run only once the screen has caught up. Results are checked both on screen and in the
 * Store's rows. The first test signs up for the first two listed events and follows them into my
 * events. The second seeds seven sign-ups to exercise paging.
 */
package com.prilario.sys.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.view.fragment.dialog.ShareDialogFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * The events page of the topic tab, an event's detail with its share and sign-up, and my events
 * from the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HuoDongContentActivityTest {

    /**
     * Fills one SysEditTextView field of the sign-up form by setting the text of the EditText it
     * wraps, as typing would.
     */
    private static void type(BaoMingActivity form, int id, String text) {
        ((SysEditTextView) form.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void signsUpForTwoEventsAndListsThemAsMine() throws Exception {
        // The returned user row supplies u_id, used to find this user's sign-ups in the Store, and
        // u_username, which the form accepts as a phone number.
        JSONObject user = Topics.login();
        SysMainActivity main = Topics.main();
        Topics.topicTab(main, R.id.topic_zixun_huodong_text);
        // The events fragment's list only exists once the tab has loaded, so the test waits for it
        // before looking it up.
        Ui.waitFor(() -> main.findViewById(R.id.fragment_huodong_recycle) != null);
        RecyclerView list = main.findViewById(R.id.fragment_huodong_recycle);
        String[] titles = new String[2];
        for (int i = 0; i < 2; i++) {
            // Row i is expected to be the event with at_id 3 - i. For example, i = 0 gives "3" for
            // the first row and i = 1 gives "2" for the second, so the list shows higher ids
            // first.
            JSONObject event = Topics.store().find("activity", "at_id", String.valueOf(3 - i));
            titles[i] = event.getString("at_title");
            View row = Topics.row(list, i);
            assertEquals(titles[i], Topics.text(row, R.id.adapter_huodong_list_name));
            // The view count is read before the click, so the detail's visit can be checked as
            // exactly one more.
            int views = event.getIntValue("at_views");
            row.performClick();
            HuoDongContentActivity detail = (HuoDongContentActivity) Ui.next(main);
            TextView baoming = detail.findViewById(R.id.huodong_content_baoming);
            // The sign-up button becomes visible only once the detail has loaded, and its label is
            // then the not-yet-signed-up one.
            Ui.waitFor(() -> baoming.getVisibility() == View.VISIBLE);
            assertEquals("我要报名", baoming.getText().toString());
            assertEquals(views + 1, event.getIntValue("at_views"));
            // Only the first event goes through the share panel. The share count is checked right
            // after the panel appears, and cancelling closes the panel before the sign-up.
            if (i == 0) {
                int shares = event.getIntValue("at_shares");
                detail.getCustomeTitleBar().getRightGeneralButton().performClick();
                ShareDialogFragment share = Topics.dialog(detail, ShareDialogFragment.class);
                assertEquals(shares + 1, event.getIntValue("at_shares"));
                share.getView().findViewById(R.id.share_cancel).performClick();
            }

            // The sign-up form: a wrong phone number is refused, then the sign-up is stored.
            baoming.performClick();
            BaoMingActivity form = (BaoMingActivity) Ui.next(detail);
            type(form, R.id.baoming_name_edit, "张" + i);
            // For the first event a four-digit number is entered, so the form's phone check
            // refuses it. The second event goes straight through with the user's name as the
            // phone.
            type(form, R.id.baoming_phone_edit, i == 0 ? "1371" : user.getString("u_username"));
            type(form, R.id.baoming_compony_edit, "公司" + i);
            form.findViewById(R.id.baoming_ok).performClick();
            if (i == 0) {
                Topics.toast("请输入正确的手机号");
                // The refusal never reaches the Store: the user still has no sign-up rows.
                assertEquals(0, Topics.store().where("activity_signup", "e_user_id", user.getString("u_id")).size());
                type(form, R.id.baoming_phone_edit, user.getString("u_username"));
                form.findViewById(R.id.baoming_ok).performClick();
            }
            // Both paths end in the success toast, with the form finishing itself.
            Topics.toast("恭喜您报名成功");
            assertTrue(form.isFinishing());
            List<JSONObject> signups = Topics.store().where("activity_signup", "e_user_id", user.getString("u_id"));
            // Sign-ups accumulate across the loop, so after event i there are i + 1 rows. The
            // newest is at index i and matches the event, name and company typed for it.
            assertEquals(i + 1, signups.size());
            assertEquals(event.getString("at_id"), signups.get(i).getString("e_activity_id"));
            assertEquals("张" + i, signups.get(i).getString("e_name"));
            assertEquals("公司" + i, signups.get(i).getString("e_company"));

            // Back on the detail, which now shows the sign-up.
            Topics.result(form, detail, form.getIntent());
            Ui.waitFor(() -> baoming.getVisibility() == View.VISIBLE && baoming.getText().toString().equals("您已报名"));
        }

        // My events, from the mine tab: the latest sign-up first; a row opens its detail.
        main.findViewById(R.id.sys_main_radio_mine).performClick();
        Ui.waitFor(() -> main.findViewById(R.id.fragment_mine_module_recycle) != null);
        // Row 1 of the mine tab's module list opens my events.
        Topics.row(main.findViewById(R.id.fragment_mine_module_recycle), 1).performClick();
        MineHuoDongActivity mine = (MineHuoDongActivity) Ui.next(main);
        RecyclerView mineList = mine.findViewById(R.id.mine_huodong_recycle);
        Ui.waitFor(() -> mineList.getAdapter().getItemCount() == 2);
        // Latest first: the second sign-up (event 2) is row 0 and the first sign-up (event 3) is
        // row 1.
        assertEquals(titles[1], Topics.text(Topics.row(mineList, 0), R.id.adapter_mine_huodong_name));
        assertEquals(titles[0], Topics.text(Topics.row(mineList, 1), R.id.adapter_mine_huodong_name));
        Topics.row(mineList, 1).performClick();
        HuoDongContentActivity detail = (HuoDongContentActivity) Ui.next(mine);
        TextView baoming = detail.findViewById(R.id.huodong_content_baoming);
        Ui.waitFor(() -> baoming.getVisibility() == View.VISIBLE && baoming.getText().toString().equals("您已报名"));
        // Opening row 1 passes "3", the event signed up for first, as the detail's "id" extra.
        assertEquals("3", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void loadsMoreOfMyEventsBelowTheFirstPage() throws Exception {
        JSONObject user = Topics.login();
        List<JSONObject> events = Topics.store().table("activity");
        // seeded records how many activity rows exist before the test, so the finally block can
        // drop everything after them.
        int seeded = events.size();
        try {
            // Seven sign-ups, one more than a page: the seeded events and others that ended long ago.
            for (int i = 0; i < 7; i++) {
                // Uses the seeded events first and creates new ones, with zero creation and end
                // times, only once i reaches seeded. Each iteration adds one sign-up for the user.
                JSONObject event = i < seeded ? events.get(i) : Topics.store().insert("activity", "at_id",
                        Store.row("at_title", "往期活动" + i, "at_content", "", "created_time", "0", "over_time", "0"));
                Topics.store().insert("activity_signup", "e_id", Store.row("e_activity_id", event.getString("at_id"),
                        "e_user_id", user.getString("u_id"), "e_created_time", Store.now()));
            }
            SysMainActivity main = Topics.main();
            main.findViewById(R.id.sys_main_radio_mine).performClick();
            Ui.waitFor(() -> main.findViewById(R.id.fragment_mine_module_recycle) != null);
            Topics.row(main.findViewById(R.id.fragment_mine_module_recycle), 1).performClick();
            MineHuoDongActivity mine = (MineHuoDongActivity) Ui.next(main);
            RecyclerView list = mine.findViewById(R.id.mine_huodong_recycle);
            SwipeToLoadLayout swipe = mine.findViewById(R.id.mine_huodong_list);
            // The first page holds six of the seven sign-ups. Waiting for refreshing to stop keeps
            // the load-more below from overlapping the initial load.
            Ui.waitFor(() -> list.getAdapter().getItemCount() == 6 && !swipe.isRefreshing());

            // Loading more adds the first sign-up below the page and stops.
            swipe.setLoadingMore(true);
            // The test waits for any change and then asserts exactly seven, so a load that added
            // more than one row, or repeated the page, fails.
            Ui.waitFor(() -> list.getAdapter().getItemCount() != 6);
            assertEquals(7, list.getAdapter().getItemCount());
            Ui.waitFor(() -> !swipe.isLoadingMore());
            // The seventh row, below the first page, is the sign-up made first, for events.get(0).
            assertEquals(events.get(0).getString("at_title"), Topics.text(Topics.row(list, 6), R.id.adapter_mine_huodong_name));
        } finally {
            // Removes every activity row past the seeded count, whether or not the test passed.
            events.subList(seeded, events.size()).clear();
        }
    }
}

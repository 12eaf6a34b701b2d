/*
 * Drives the industry news page of the topic tab under Robolectric and checks each screen against
 * the news tables in Topics.store(). The first test reads the list order, opens one item and
 * follows its view, like and share counters in the store row it fetched before the taps. The
 * second pads the news table to six rows, so the first page fills the list and the next load finds
 * nothing. It removes the rows it added in its finally block, leaving the seeded table for the
 * first test.
 */
package com.prilario.sys.view.fragment.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.activity.topic.Topics;
import com.prilario.sys.view.activity.topic.ZiXunContentActivity;
import com.prilario.sys.view.fragment.dialog.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

/**
 * The industry news page of the topic tab and a news item's detail: views, likes, shares and
 * forwards.
 */
@RunWith(RobolectricTestRunner.class)
public class HangYeZiXunListFragmentTest {

    @Test
    public void readsLikesAndSharesNews() throws Exception {
        JSONObject user = Topics.login();
        SysMainActivity main = Topics.main();
        Topics.topicTab(main, R.id.topic_zixun_hangye_text);
        // The page's fragment is added after the tab click, so the list view can be null until it
        // appears.
        Ui.waitFor(() -> main.findViewById(R.id.fragment_hangye_recycle) != null);
        RecyclerView list = main.findViewById(R.id.fragment_hangye_recycle);
        JSONObject first = Topics.store().find("news", "n_id", "3");
        JSONObject second = Topics.store().find("news", "n_id", "2");
        // Row 0 holds n_id 3 and row 1 holds n_id 2, so the list runs from the higher id down.
        assertEquals(first.getString("n_title"), Topics.text(Topics.row(list, 0), R.id.adapter_index_activity_name));
        assertEquals(second.getString("n_title"), Topics.text(Topics.row(list, 1), R.id.adapter_index_activity_name));

        // Opening an item counts a view; a like is stored once, a second tap is refused.
        int read = second.getIntValue("n_read");
        Topics.row(list, 1).performClick();
        ZiXunContentActivity detail = (ZiXunContentActivity) Ui.next(main);
        assertEquals(second.getString("n_title"), detail.getCustomeTitleBar().getTitleView().getText().toString());
        // Counted before any tap and kept as text, because the like view shows the bare number.
        String likes = String.valueOf(Topics.store().where("news_good", "g_news_id", "2").size());
        // Waits on both the row object fetched above and the label, since the view is recorded by
        // the server and shown later.
        Ui.waitFor(() -> second.getIntValue("n_read") == read + 1 && Topics.text(detail, R.id.zixun_content_read).endsWith("人已阅读"));
        assertEquals(likes, Topics.text(detail, R.id.zixun_content_good));
        detail.findViewById(R.id.zixun_content_good).performClick();
        Topics.toast("点赞成功");
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), Topics.text(detail, R.id.zixun_content_good));
        // The new like row must carry this user's u_id, not merely raise the count.
        assertNotNull(Topics.store().where("news_good", "g_news_id", "2").stream().filter(g -> g.getString("g_user_id").equals(user.getString("u_id"))).findFirst().orElse(null));
        detail.findViewById(R.id.zixun_content_good).performClick();
        Topics.toast("您已点赞");
        // The refused second tap adds no row, so this user still has exactly one like in the
        // table.
        assertEquals(1, Topics.store().where("news_good", "g_user_id", user.getString("u_id")).size());

        // A share is counted and offered; the share service reports it as not done, so no forward.
        int shares = second.getIntValue("n_share");
        int forwards = second.getIntValue("n_zhuanfa");
        detail.getCustomeTitleBar().getRightGeneralButton().performClick();
        ShareDialogFragment share = Topics.dialog(detail, ShareDialogFragment.class);
        // The share count rises as soon as the dialog opens, before any share target is picked.
        assertEquals(shares + 1, second.getIntValue("n_share"));
        share.getView().findViewById(R.id.share_weixin).performClick();
        // The dialog dismisses itself once the share service answers.
        Ui.waitFor(() -> !share.isAdded());
        assertEquals(forwards, second.getIntValue("n_zhuanfa"));
    }

    @Test
    public void loadingMorePastTheLastNewsKeepsTheList() throws Exception {
        Topics.login();
        List<JSONObject> news = Topics.store().table("news");
        // The size before padding marks where the added rows start, so the cleanup removes only
        // those.
        int seeded = news.size();
        try {
            // Older news up to one full page, so the page after it is empty.
            for (int i = seeded; i < 6; i++) {
                Topics.store().insert("news", "n_id", Store.row("n_title", "往期资讯" + i, "n_content", "",
                        "n_image", news.get(0).getString("n_image"), "n_read", "0", "n_created_time", "0"));
            }
            SysMainActivity main = Topics.main();
            Topics.topicTab(main, R.id.topic_zixun_hangye_text);
            Ui.waitFor(() -> main.findViewById(R.id.fragment_hangye_recycle) != null);
            RecyclerView list = main.findViewById(R.id.fragment_hangye_recycle);
            SwipeToLoadLayout swipe = main.findViewById(R.id.fragment_hangye_list);
            // Waiting for the refresh to end as well keeps the load-more below from overlapping
            // the first load.
            Ui.waitFor(() -> list.getAdapter().getItemCount() == 6 && !swipe.isRefreshing());

            // Loading more finds nothing further: the six rows stay, not the empty view.
            swipe.setLoadingMore(true);
            Ui.waitFor(() -> !swipe.isLoadingMore());
            assertEquals(View.VISIBLE, swipe.getVisibility());
            assertEquals(6, list.getAdapter().getItemCount());
        } finally {
            // Clearing the tail of the table's list drops only the added rows, and runs even when
            // an assertion fails.
            news.subList(seeded, news.size()).clear();
        }
    }
}

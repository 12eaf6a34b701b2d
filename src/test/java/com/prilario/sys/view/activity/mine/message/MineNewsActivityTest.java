package com.prilario.sys.view.activity.mine.message;

import static com.prilario.sys.view.activity.mine.MineUi.rowText;
import static com.prilario.sys.view.activity.mine.MineUi.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.mine.MineUi;
import com.prilario.sys.view.activity.task.MineTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/**
 * My messages with refresh and load-more; a "won the task" message opens my tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class MineNewsActivityTest {

    @Test
    public void listsMessagesWithRefreshAndLoadMore() throws Exception {
        JSONObject me = MineUi.login("13512000061");
        MineNewsActivity news = (MineNewsActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), MineNewsActivity.class));
        View empty = news.findViewById(R.id.sys_null_view);
        // No messages exist yet, so the empty view must show before any are inserted.
        Ui.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // The won-task message is inserted first, so it is the oldest. The first page of six holds
        // only the info messages, and the won-task message arrives as row 6 after load-more.
        message(me, "3", "任务中标", "您已中标任务《低糖酸奶配方》");
        for (int i = 1; i <= 6; i++) {
            message(me, "2", "资讯" + i, "<p>行业资讯第" + i + "期</p>");
        }
        empty.performClick();
        RecyclerView list = news.findViewById(R.id.mine_news_recycle);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 6);
        // the tap asks twice (the spinner's listener and the tap itself): let the second answer land
        long settled = System.currentTimeMillis() + 500;
        // A plain half-second poll, so the second load's answer lands before any rows are read.
        Ui.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("资讯6", rowText(list, 0, R.id.adapter_mine_news_name));
        assertEquals("资讯", rowText(list, 0, R.id.adapter_mine_news_type));
        // The content was stored wrapped in <p> tags; the shown text, once trimmed, is just the
        // inner text.
        assertEquals("行业资讯第6期", rowText(list, 0, R.id.adapter_mine_news_content).trim());
        MineUi.tapRow(list, 0);
        // Tapping an info row starts no screen.
        assertNull(shadowOf(news).getNextStartedActivity());

        ((SwipeToLoadLayout) news.findViewById(R.id.mine_news_list)).setLoadingMore(true);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Type "3" is labelled "中标" in the row.
        assertEquals("中标", rowText(list, 6, R.id.adapter_mine_news_type));
        MineUi.tapRow(list, 6);
        assertEquals(MineTaskActivity.class.getName(), MineUi.started(news).getComponent().getClassName());
    }

    /** A message as the stand-in writes one to a user (UserApi.message). */
    private static void message(JSONObject user, String type, String name, String content) throws Exception {
        // One timestamp feeds both the date field, through Store.date, and the millisecond field,
        // so the two always agree.
        String time = Store.now();
        store().insert("message", "me_id", Store.row("me_user_id", user.getString("u_id"), "me_type", type,
                "me_name", name, "me_content", content, "me_created_time", Store.date(time), "me_created_ms", time));
    }
}

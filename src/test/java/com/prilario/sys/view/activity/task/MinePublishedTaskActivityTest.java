/*
 * Checks the logged-in user's published tasks across five state tabs, each a
 * MinePublishedTaskFragment found by its status argument: 0 all, 4 refused, 1 in progress, 2
 * expired, 3 completed. Six tasks are set up. One is added by a single call and shows as awaiting
 * review. Five are published, and their records are then edited under the store's lock to make one
 * expired, one refused with a reason and one completed. Each tab is checked for its rows and for
 * the detail Intent a row starts, whose mine extra names the state. Last, the refused task is
 * passed and a refresh on all must hide every reason button.
 */
package com.prilario.sys.view.activity.task;

import static com.prilario.sys.view.activity.task.TaskUi.row;
import static com.prilario.sys.view.activity.task.TaskUi.started;
import static com.prilario.sys.view.activity.task.TaskUi.text;
import static com.prilario.sys.view.activity.task.TaskUi.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.fragment.dialog.ReasonFragment;
import com.prilario.sys.view.fragment.task.MinePublishedTaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My published tasks (mine tab), each state tab: all, refused (with its reason), in progress,
 * expired and completed, a row opening the detail variant of its state.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePublishedTaskActivityTest {

    @Test
    public void eachStateTabListsItsTasksAndOpensTheirDetail() throws Exception {
        // A tag from the clock, so this run's titles differ from other runs' in the store.
        String run = "我的发布" + System.nanoTime() % 100000;
        JSONObject publisher = TaskUi.login();
        // Added by this call alone: the list shows it as 待审核 and its row opens nothing; its stop
        // time is 864000000 ms, ten days, ahead.
        TaskUi.call("v1/missaddyf/", publisher, "category_id", "1", "title", run + "待付", "description", "d",
                "total_amount", "80", "stop_time", String.valueOf(System.currentTimeMillis() + 864000000L));
        JSONObject going1 = TaskUi.task(publisher, run + "进行1", "1", "100");
        JSONObject going2 = TaskUi.task(publisher, run + "进行2", "1", "100");
        JSONObject expired = TaskUi.task(publisher, run + "过期", "1", "100");
        JSONObject refused = TaskUi.task(publisher, run + "未过", "1", "100");
        JSONObject done = TaskUi.task(publisher, run + "完成", "1", "100");
        // The records are edited in place while holding the store's lock.
        synchronized (TaskUi.store()) { // time passes, an operator refuses one, one is won
            // A stop time three days in the past makes the task expired.
            expired.put("m_stop_time", String.valueOf(System.currentTimeMillis() - 3L * 24 * 3600 * 1000));
            refused.put("m_status", "4");
            refused.put("m_rejected_reason", "描述不清楚");
            done.put("m_status", "3");
        }

        MinePublishedTaskActivity mine = TaskUi.open(MinePublishedTaskActivity.class);
        RecyclerView all = list(mine, "0");
        waitRows(all, 6);
        // Newest first: the completed task, published last, leads, and the task added first is at
        // index 5.
        assertEquals(run + "完成", text(row(all, 0), R.id.adapter_mine_published_task_name));
        assertEquals("已完成", text(row(all, 0), R.id.adapter_mine_published_task_status));
        assertEquals("待审核", text(row(all, 5), R.id.adapter_mine_published_task_status));
        row(all, 5).performClick(); // waiting for payment: no detail
        // Lets pending work run so that any started activity would be queued before the null
        // check.
        TaskUi.idle();
        assertNull(shadowOf(mine).getNextStartedActivity());

        mine.findViewById(R.id.mine_published_task_weitongguo_text).performClick();
        // The refused tab is page 1 of the pager.
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.mine_published_task_viewpager)).getCurrentItem());
        RecyclerView refusedList = list(mine, "4");
        waitRows(refusedList, 1);
        assertEquals("未通过", text(row(refusedList, 0), R.id.adapter_mine_published_task_status));
        row(refusedList, 0).findViewById(R.id.un_pass).performClick();
        ReasonFragment reason = TaskUi.fragment(mine, ReasonFragment.class);
        assertEquals("描述不清楚", text(reason.getView(), R.id.message_content));

        mine.findViewById(R.id.mine_published_task_jinxingzhong_text).performClick();
        RecyclerView goingList = list(mine, "1");
        waitRows(goingList, 2);
        // In progress lists newest first, so going2 precedes going1 and a tap on row 1 must open
        // going1.
        assertEquals(run + "进行2", text(row(goingList, 0), R.id.adapter_mine_published_task_name));
        assertEquals(run + "进行1", text(row(goingList, 1), R.id.adapter_mine_published_task_name));
        row(goingList, 1).performClick();
        Intent detail = started(mine);
        assertEquals(going1.getString("m_id"), detail.getStringExtra("id"));
        assertEquals("mine_jinxingzhong", detail.getStringExtra("mine"));

        mine.findViewById(R.id.mine_published_task_yiguoqi_text).performClick();
        RecyclerView expiredList = list(mine, "2");
        waitRows(expiredList, 1);
        row(expiredList, 0).performClick();
        assertEquals("mine_yiguoqi", started(mine).getStringExtra("mine"));

        mine.findViewById(R.id.mine_published_task_yiwancheng_text).performClick();
        RecyclerView doneList = list(mine, "3");
        waitRows(doneList, 1);
        row(doneList, 0).performClick();
        detail = started(mine);
        assertEquals(TaskContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(done.getString("m_number"), detail.getStringExtra("number"));
        assertEquals("mine_yiwancheng", detail.getStringExtra("mine"));

        // back in "all", the refused task is passed after all: pulled to refresh, no row keeps 查看原因
        mine.findViewById(R.id.mine_published_task_all_text).performClick();
        RecyclerView again = list(mine, "0");
        waitRows(again, 6);
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.un_pass).getVisibility());
        synchronized (TaskUi.store()) {
            refused.put("m_status", "1");
        }
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) again.getParent();
        TaskUi.settle(swipe);
        swipe.setRefreshing(true);
        // The refresh has applied once row 1 reads 进行中, the refused task's new state.
        Ui.waitFor(() -> "进行中".equals(text(TaskUi.laidOut(again, 1), R.id.adapter_mine_published_task_status)));
        // Each of the six rows must now hide the reason button.
        for (int i = 0; i < 6; i++) {
            assertEquals(View.GONE, row(again, i).findViewById(R.id.un_pass).getVisibility());
        }
    }

    /** The list of the tab whose status argument is given, once its view is made. */
    private static RecyclerView list(MinePublishedTaskActivity mine, String status) throws InterruptedException {
        // A holder the lambda can write; reset on each poll so a fragment whose view has gone is
        // not returned, and the last match wins.
        Fragment[] page = new Fragment[1];
        Ui.waitFor(() -> {
            page[0] = null;
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                if (f instanceof MinePublishedTaskFragment && status.equals(f.getArguments().getString("status")) && f.getView() != null) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        return page[0].getView().findViewById(R.id.fragment_mine_published_task_recycle);
    }
}

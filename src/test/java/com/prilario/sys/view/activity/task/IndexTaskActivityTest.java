/*
 * Tests the full task list screen for one category: selecting its type tab, the empty view that
 * retries, paging with load-more, and a pull to refresh that replaces the list page. Tasks are
 * published through TaskUi with titles carrying a per-run tag, so rows from earlier runs in the
 * shared store are not mistaken for them. page and findPage locate the TaskListFragment whose id
 * argument is the category and whose view exists; after the refresh a different instance must be
 * found. Finally a row tap must start TaskContentActivity with the task's id, number and status
 * extras.
 */
package com.prilario.sys.view.activity.task;

import static com.prilario.sys.view.activity.task.TaskUi.row;
import static com.prilario.sys.view.activity.task.TaskUi.text;
import static com.prilario.sys.view.activity.task.TaskUi.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.fragment.task.TaskListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The full task list (home "more"): types, the list of one type with load-more and refresh, a row
 * opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexTaskActivityTest {

    /**
     * The category id of the type at row 3; the empty-view step needs its list to hold no task
     * when the test starts.
     */
    private static final String CATEGORY = "3"; // 调味品: only this test publishes in it

    @Test
    public void listsATypeLoadsMoreRefreshesAndOpensTheDetail() throws Exception {
        TaskUi.guest();
        JSONObject publisher = TaskUi.newUser();
        // A tag from the clock, e.g. 列表12345-, so this run's titles differ from other runs' in the
        // store.
        String run = "列表" + System.nanoTime() % 100000 + "-";

        FragmentActivity screen = TaskUi.open(IndexTaskActivity.class);
        RecyclerView types = screen.findViewById(R.id.fragment_task_type_rescycle);
        waitRows(types, 4);
        assertEquals("调味品", text(row(types, 3), R.id.adapter_index_type_text_view));
        row(types, 3).findViewById(R.id.adapter_index_type_text_view).performClick();
        // Tapping type row 3 must move the pager to page 3, so type rows and pages share their
        // order.
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.fragment_task_viewpager)).getCurrentItem());

        Fragment page = page(screen);
        // the type has no task yet; a tap on its empty view after some are published lists them,
        // and the retry's loading dialog closes with the reply
        View empty = page.getView().findViewById(R.id.sys_null_view);
        Ui.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Eight tasks with rewards 101 to 108; newest comes first, so the first page of six holds
        // tasks 8 down to 3.
        for (int i = 1; i <= 8; i++) {
            TaskUi.task(publisher, run + i, CATEGORY, String.valueOf(100 + i));
        }
        empty.performClick();
        RecyclerView rows = page.getView().findViewById(R.id.fragment_task_list_recycle);
        waitRows(rows, 6);
        // The retry's loading dialog must be closed once the rows show.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(run + "8", text(row(rows, 0), R.id.adapter_task_list_name));
        // Reward 108 is shown with two decimals.
        assertEquals("108.00", text(row(rows, 0), R.id.adapter_task_list_choujin));
        SwipeToLoadLayout swipe = page.getView().findViewById(R.id.fragment_task_list);
        // Load-more adds tasks 2 and 1, so the oldest ends at index 7.
        swipe.setLoadingMore(true);
        waitRows(rows, 8);
        assertEquals(run + "1", text(row(rows, 7), R.id.adapter_task_list_name));

        // a task published meanwhile comes first after a pull to refresh, in the new list the pull builds
        TaskUi.task(publisher, run + "9", CATEGORY, "109");
        // The refresh rebuilds the page: the wait accepts only a different fragment instance for
        // the category whose first page of six is led by task 9.
        swipe.setRefreshing(true);
        Ui.waitFor(() -> {
            Fragment now = findPage(screen);
            // The old page is excluded so the wait cannot pass on the list being replaced.
            RecyclerView list = now == null || now == page ? null : now.getView().findViewById(R.id.fragment_task_list_recycle);
            return list != null && list.getAdapter().getItemCount() == 6 && (run + "9").equals(firstName(list));
        });
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.fragment_task_viewpager)).getCurrentItem());
        // The replaced fragment no longer has a view.
        assertNull(page.getView()); // the old list is no longer shown
        Fragment shown = page(screen);
        assertFalse(((SwipeToLoadLayout) shown.getView().findViewById(R.id.fragment_task_list)).isRefreshing());

        RecyclerView refreshed = shown.getView().findViewById(R.id.fragment_task_list_recycle);
        // With task 9 leading, row 1 is task 8, whose record supplies the expected extras.
        row(refreshed, 1).findViewById(R.id.adapter_task_list_linear).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        JSONObject task = TaskUi.store().find("task", "m_title", run + "8");
        assertEquals(TaskContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(task.getString("m_id"), detail.getStringExtra("id"));
        assertEquals(task.getString("m_number"), detail.getStringExtra("number"));
        assertEquals("1", detail.getStringExtra("status"));
    }

    /**
     * Null until row 0 is laid out, so the refresh wait can poll without failing on a missing row.
     */
    private static String firstName(RecyclerView list) {
        return TaskUi.laidOut(list, 0) == null ? null : text(TaskUi.laidOut(list, 0), R.id.adapter_task_list_name);
    }

    /** The list page of the category, once its view is made. */
    private static Fragment page(FragmentActivity screen) throws InterruptedException {
        Ui.waitFor(() -> findPage(screen) != null);
        return findPage(screen);
    }

    /**
     * Returns the first page for the category that has a view; a page not yet created or already
     * destroyed is skipped.
     */
    private static Fragment findPage(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskListFragment && CATEGORY.equals(f.getArguments().getString("id")) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}

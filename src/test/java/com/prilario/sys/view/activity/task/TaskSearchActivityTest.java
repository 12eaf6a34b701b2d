/*
 * Exercises the task search screen with no user logged in on the phone. Fourteen tasks are
 * published through requests: thirteen share one title stem and one has another. They are then
 * searched through the screen's keyboard action. The first visit pages results, replaces them with
 * a new search and empties them. Later visits read the saved history, search again from a tag and
 * clear it.
 */
package com.prilario.sys.view.activity.task;

import static com.prilario.sys.view.activity.task.TaskUi.row;
import static com.prilario.sys.view.activity.task.TaskUi.text;
import static com.prilario.sys.view.activity.task.TaskUi.waitRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Task search from the home search bar: results page by page, a new search replaces the last,
 * nothing found shows the empty view, the history is kept across visits and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskSearchActivityTest {

    @Test
    public void searchesPagesKeepsAndClearsTheHistory() throws Exception {
        TaskUi.guest();
        JSONObject publisher = TaskUi.newUser();
        // Both stems take nanoTime modulo 100000 but end in 多 and 单, so a search for one stem
        // never matches the other's tasks.
        String many = "搜索" + System.nanoTime() % 100000 + "多";
        String one = "搜索" + System.nanoTime() % 100000 + "单";
        // Thirteen tasks, titled stem+1 to stem+13, give pages of 6, 6 and 1, which is why the
        // waits are for 6, 12 and 13 rows; the newest, stem+13, comes first.
        for (int i = 1; i <= 13; i++) {
            TaskUi.task(publisher, many + i, "1", "50");
        }
        TaskUi.task(publisher, one, "1", "60");

        TaskSearchActivity screen = TaskUi.open(TaskSearchActivity.class);
        // Each test has a new application with empty preferences, so there is no history yet and
        // its panel is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.search_content).getVisibility());
        RecyclerView rows = screen.findViewById(R.id.task_search_recycle);
        search(screen, many);
        waitRows(rows, 6);
        assertEquals(many + "13", text(row(rows, 0), R.id.adapter_task_list_name));
        SwipeToLoadLayout swipe = screen.findViewById(R.id.task_search_swipe);
        // Settling first lets any second answer for the first page land before more is asked for,
        // so the list is not reset under the load.
        TaskUi.settle(swipe);
        swipe.setLoadingMore(true);
        waitRows(rows, 12);
        // The second load waits for the first to end, so that setLoadingMore starts a new request
        // instead of meeting one still in progress.
        Ui.waitFor(() -> !swipe.isLoadingMore());
        swipe.setLoadingMore(true);
        waitRows(rows, 13);
        // The last row is the oldest task, stem+1.
        assertEquals(many + "1", text(row(rows, 12), R.id.adapter_task_list_name));

        search(screen, one);
        waitRows(rows, 1);
        assertEquals(one, text(row(rows, 0), R.id.adapter_task_list_name));
        // Tapping the row starts TaskContentActivity with the task's id and number as extras.
        row(rows, 0).findViewById(R.id.adapter_task_list_linear).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        JSONObject task = TaskUi.store().find("task", "m_title", one);
        assertEquals(TaskContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(task.getString("m_id"), detail.getStringExtra("id"));
        assertEquals(task.getString("m_number"), detail.getStringExtra("number"));

        // A title built with the full nanoTime matches no task, so the empty view shows and the
        // swipe list is hidden.
        search(screen, "没有这样的任务" + System.nanoTime());
        Ui.waitFor(() -> screen.findViewById(R.id.sys_null_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, swipe.getVisibility());

        // the next visit shows the three searches as history; a tag searches again
        TaskSearchActivity again = TaskUi.open(TaskSearchActivity.class);
        TagFlowLayout tags = again.findViewById(R.id.id_flowlayout);
        // The first visit's three searches were, in order, the many stem, one, and the empty
        // search, giving three tags, so index 1 is one.
        Ui.waitFor(() -> tags.getChildCount() == 3);
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_content).getVisibility());
        View oneTag = tags.getChildAt(1);
        assertEquals(one, ((android.widget.TextView) oneTag).getText().toString());
        oneTag.performClick();
        RecyclerView againRows = again.findViewById(R.id.task_search_recycle);
        waitRows(againRows, 1);

        // Deleting hides the history at once and empties the saved "task" preference, so the next
        // visit shows none.
        again.findViewById(R.id.task_search_delete).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.search_content).getVisibility());
        TaskSearchActivity cleared = TaskUi.open(TaskSearchActivity.class);
        assertEquals(View.GONE, cleared.findViewById(R.id.search_content).getVisibility());
        assertEquals("", cleared.sharedPreferences.getString("task", ""));
    }

    /** Types the text and submits it from the keyboard, once the last search has settled. */
    private static void search(TaskSearchActivity screen, String text) throws InterruptedException {
        // Settling before typing keeps a late answer to the previous search from overwriting the
        // new results.
        TaskUi.settle(screen.findViewById(R.id.task_search_swipe));
        EditText edit = screen.findViewById(R.id.task_search_edit);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}

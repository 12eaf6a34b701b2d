/*
 * Starts the main screen as a guest and drives its home tab against data the test publishes
 * through the same endpoints the app calls. Expected values are read from direct calls to those
 * endpoints or from the store, so the asserts follow whatever data is there. The first test walks
 * every block: banners, task types with their paged task list, source types with their sources,
 * recommended topics, news, and the login gate on messages. The second empties the news and topic
 * tables to show placeholders and then refreshes. The third overflows the task type strip and
 * checks that selecting the last page scrolls its tab into view. Each test restores any table it
 * changes in a finally block.
 */
package com.prilario.sys.view.fragment.start;

import static com.prilario.sys.view.activity.task.TaskUi.call;
import static com.prilario.sys.view.activity.task.TaskUi.row;
import static com.prilario.sys.view.activity.task.TaskUi.text;
import static com.prilario.sys.view.activity.task.TaskUi.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.mine.message.MineNewsActivity;
import com.prilario.sys.view.activity.sources.SourcesContentActivity;
import com.prilario.sys.view.activity.start.LoginActivity;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.activity.task.IndexTaskActivity;
import com.prilario.sys.view.activity.task.TaskContentActivity;
import com.prilario.sys.view.activity.task.TaskUi;
import com.prilario.sys.view.activity.topic.TopicContentActivity;
import com.prilario.sys.view.activity.topic.ZiXunContentActivity;
import com.prilario.sys.view.fragment.index.IndexSourcesFragment;
import com.prilario.sys.view.fragment.index.IndexTaskFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/**
 * The home screen (first tab of the main screen) loads its blocks from the stand-in, pages its
 * task block and opens each item's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    private static final String CATEGORY = "2"; // 烘焙食品: only this test publishes in it

    @Test
    public void homeLoadsEveryBlockPagesTasksAndOpensDetails() throws Exception {
        // The session starts as a guest; the messages tap at the end depends on that until
        // TaskUi.use switches users.
        TaskUi.guest();
        JSONObject publisher = TaskUi.certify(TaskUi.newUser());
        // The nanoTime remainder gives a tag of at most five digits, so titles differ between runs
        // sharing one store; a nanoTime ending in 12345 gives the prefix "首页12345-".
        String run = "首页" + System.nanoTime() % 100000 + "-";
        List<JSONObject> tasks = new ArrayList<>();
        // Tasks are published in order 1 to 9, so newest first the block shows 任务9 at the top and
        // 任务1 last.
        for (int i = 1; i <= 9; i++) {
            tasks.add(TaskUi.task(publisher, run + "任务" + i, CATEGORY, "100"));
        }
        // The top source types are kept as a string and parsed later for their count; the second
        // entry is the type whose page is opened further down.
        String firstTop = call("v1/shopcatido/", null).toString();
        JSONObject second = ((JSONArray) call("v1/shopcatido/", null)).getJSONObject(1);
        // The leaf category is looked up by its name to get the c_id the source endpoint needs.
        String leaf = TaskUi.store().find("source_category", "c_category", "黄原胶").getString("c_id");
        for (int i = 1; i <= 2; i++) {
            // Two sources and two topics are posted under the publisher, so each block has rows
            // this run can recognise by the run prefix.
            call("v1/rowmateadd/", publisher, "categoryid", leaf, "pname", run + "原料" + i, "name", run + "公司",
                    "contact", "张三", "usertel", publisher.getString("u_username"),
                    "image[]", "file:" + TaskUi.picture("src" + i).getPath());
            call("v1/topicfb/", publisher, "title", run + "话题" + i, "content", "内容", "status", "2");
        }

        FragmentActivity main = (FragmentActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), SysMainActivity.class));
        // The home tab is taken as the first fragment of the main screen's manager; the cast fails
        // if another fragment comes first.
        IndexFragment home = (IndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        View view = home.getView();

        // banners: the two seeded ones in the carousel
        com.zhouwei.mzbanner.MZBannerView<?> banner = view.findViewById(R.id.index_fragment_banner);
        // The banner loads asynchronously, so both its visibility and its adapter are awaited
        // before counting the two pages.
        Ui.waitFor(() -> banner.getVisibility() == View.VISIBLE && banner.getViewPager().getAdapter() != null);
        assertEquals(2, banner.getViewPager().getAdapter().getCount());

        // task types and the block of one type: its newest seven, then the rest on load-more
        RecyclerView taskTypes = view.findViewById(R.id.index_fragment_task_type_list);
        // The strip should hold one row per task type the endpoint returns.
        waitRows(taskTypes, ((JSONArray) call("v1/Misstypes/", null)).size());
        assertEquals("烘焙食品", text(row(taskTypes, 2), R.id.adapter_index_type_text_view));
        // Tapping the third type row must move the task pager to page 2, the page of this test's
        // category.
        row(taskTypes, 2).findViewById(R.id.adapter_index_type_text_view).performClick();
        assertEquals(2, ((ViewPager) view.findViewById(R.id.index_fragment_task_list)).getCurrentItem());
        // Pager pages are created lazily, so taskList returns null until page 2 has a view.
        Ui.waitFor(() -> taskList(home) != null);
        RecyclerView taskRows = taskList(home);
        // The first page holds seven rows: 任务9 down to 任务3; load-more then adds 任务2 and 任务1 for
        // nine, with 任务1 at position 8.
        waitRows(taskRows, 7);
        assertEquals(run + "任务9", text(row(taskRows, 0), R.id.adapter_index_task_card_description));
        assertEquals("进行中", text(row(taskRows, 0), R.id.adapter_index_task_card_status));
        SwipeToLoadLayout swipe = view.findViewById(R.id.swipetoloadlayout);
        swipe.setLoadingMore(true);
        waitRows(taskRows, 9);
        Ui.waitFor(() -> !swipe.isLoadingMore());
        assertEquals(run + "任务1", text(row(taskRows, 8), R.id.adapter_index_task_card_description));
        // Waiting for load-more to stop first ensures the empty answer has been handled before the
        // count is checked.
        swipe.setLoadingMore(true); // nothing further: the same two rows are not added again
        Ui.waitFor(() -> !swipe.isLoadingMore());
        assertEquals(9, taskRows.getAdapter().getItemCount());

        // a pull to refresh reloads the blocks: a task published meanwhile comes first
        TaskUi.task(publisher, run + "任务10", CATEGORY, "100");
        // The refresh reloads the blocks; the list is looked up again on every poll because the
        // page showing it can be rebuilt.
        swipe.setRefreshing(true);
        Ui.waitFor(() -> {
            View first = taskList(home) == null ? null : TaskUi.laidOut(taskList(home), 0);
            return first != null && (run + "任务10").equals(text(first, R.id.adapter_index_task_card_description));
        });
        Ui.waitFor(() -> !swipe.isRefreshing());
        // After a refresh only the first page is loaded again, so the count returns to seven.
        assertEquals(7, taskList(home).getAdapter().getItemCount());
        // Later row taps must use the list shown after the refresh.
        taskRows = taskList(home);

        // With 任务10 now first, row 1 is 任务9, which is tasks.get(8); its detail must receive that
        // m_id and status "1".
        row(taskRows, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(tasks.get(8).getString("m_id"), detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("status"));

        // source types and the sources of the second one, newest first
        RecyclerView sourceTypes = view.findViewById(R.id.index_fragment_sources_type_list);
        // The source strip has one row per top type from the earlier call, parsed from the saved
        // string.
        waitRows(sourceTypes, JSONArray.parseArray(firstTop).size());
        row(sourceTypes, 1).findViewById(R.id.adapter_index_type_text_view).performClick();
        // The page for the tapped type is found by its id argument and may not exist until the tap
        // creates it.
        Ui.waitFor(() -> sourcePage(home, second.getString("c_id")) != null);
        RecyclerView sourceRows = sourcePage(home, second.getString("c_id")).getView().findViewById(R.id.fragment_index_sources_list);
        // At least two rows are required rather than exactly two, as the category may hold sources
        // from elsewhere; this run's two are newest, so 原料2 leads.
        Ui.waitFor(() -> sourceRows.getAdapter().getItemCount() >= 2);
        assertEquals(run + "原料2", text(row(sourceRows, 0), R.id.adapter_index_sources_name));
        assertEquals(run + "原料1", text(row(sourceRows, 1), R.id.adapter_index_sources_name));
        row(sourceRows, 0).performClick();
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals(SourcesContentActivity.class.getName(), detail.getComponent().getClassName());
        // The detail must be started with the r_id the store holds for 原料2.
        assertEquals(TaskUi.store().find("sources", "r_productname", run + "原料2").getString("r_id"), detail.getStringExtra("id"));
        // refreshed, the block shows a source published meanwhile
        call("v1/rowmateadd/", publisher, "categoryid", leaf, "pname", run + "原料3", "name", run + "公司",
                "contact", "张三", "usertel", publisher.getString("u_username"), "image[]", "file:" + TaskUi.picture("src3").getPath());
        // Refreshing first and then tapping the type again makes the page load after 原料3 exists.
        swipe.setRefreshing(true);
        Ui.waitFor(() -> !swipe.isRefreshing());
        row(sourceTypes, 1).findViewById(R.id.adapter_index_type_text_view).performClick();
        // The page is fetched on every poll, because the refresh can replace it, and its first
        // laid-out row must become 原料3.
        Ui.waitFor(() -> {
            Fragment page = sourcePage(home, second.getString("c_id"));
            View first = page == null ? null : TaskUi.laidOut(page.getView().findViewById(R.id.fragment_index_sources_list), 0);
            return first != null && (run + "原料3").equals(text(first, R.id.adapter_index_sources_name));
        });

        // forum and news: what the stand-in recommends, each opening its detail
        JSONArray topics = (JSONArray) call("v1/topictj/", null);
        // The forum and news blocks are compared with what their recommendation endpoints return
        // now, not with the topics posted above.
        RecyclerView forum = view.findViewById(R.id.index_fragment_skill_list);
        waitRows(forum, topics.size());
        assertEquals(topics.getJSONObject(0).getString("p_title"), text(row(forum, 0), R.id.adapter_index_forum_name));
        row(forum, 0).performClick();
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(topics.getJSONObject(0).getString("p_id"), detail.getStringExtra("id"));

        JSONArray news = (JSONArray) call("v1/newshom/", null);
        RecyclerView newsRows = view.findViewById(R.id.index_fragment_activity_list);
        waitRows(newsRows, news.size());
        // Row 1 is checked, so a wrong index between list row and opened item would show up.
        assertEquals(news.getJSONObject(1).getString("n_title"), text(row(newsRows, 1), R.id.adapter_index_activity_name));
        row(newsRows, 1).performClick();
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ZiXunContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(news.getJSONObject(1).getString("n_id"), detail.getStringExtra("id"));

        // the full task list, and messages, which ask a guest to log in first
        view.findViewById(R.id.index_fragment_task_more_relative).performClick();
        // The more link opens the full task list.
        assertEquals(IndexTaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.index_fragment_message).performClick();
        // A guest tapping messages gets a toast and the login screen instead of the messages
        // screen.
        assertEquals("请先登陆", TaskUi.toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Switching to the publisher without restarting shows that the login state is read at tap
        // time.
        TaskUi.use(publisher);
        view.findViewById(R.id.index_fragment_message).performClick();
        assertEquals(MineNewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyNewsAndForumShowTheirRowsOnceARefreshFindsSome() throws Exception {
        TaskUi.guest();
        // These are the store's live table lists; copies are kept so the finally block can restore
        // them.
        List<JSONObject> news = TaskUi.store().table("news"), topics = TaskUi.store().table("topic");
        List<JSONObject> seededNews = new ArrayList<>(news), seededTopics = new ArrayList<>(topics);
        // Edits to the live tables are made under the store's monitor, so they do not interleave
        // with other code that locks the store.
        synchronized (TaskUi.store()) {
            news.clear();
            topics.clear();
        }
        try {
            FragmentActivity main = (FragmentActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), SysMainActivity.class));
            View view = main.getSupportFragmentManager().getFragments().get(0).getView();
            RecyclerView newsRows = view.findViewById(R.id.index_fragment_activity_list);
            RecyclerView forum = view.findViewById(R.id.index_fragment_skill_list);
            SwipeToLoadLayout swipe = view.findViewById(R.id.swipetoloadlayout);
            // both lists start shown, so once both are gone the first, empty load has fully answered
            Ui.waitFor(() -> newsRows.getVisibility() == View.GONE && forum.getVisibility() == View.GONE);

            // news and a topic published meanwhile: the next refresh shows them instead of the placeholders
            synchronized (TaskUi.store()) {
                news.addAll(seededNews);
            }
            // A new certified user posts the topic through the endpoint, so it is the only topic
            // while the table is empty.
            call("v1/topicfb/", TaskUi.certify(TaskUi.newUser()), "title", "首页空后话题", "content", "内容", "status", "2");
            swipe.setRefreshing(true);
            Ui.waitFor(() -> !swipe.isRefreshing());
            waitRows(newsRows, seededNews.size());
            waitRows(forum, 1);
            Ui.waitFor(() -> newsRows.getVisibility() == View.VISIBLE && forum.getVisibility() == View.VISIBLE);
            // Once rows exist, the empty placeholders for both blocks must be hidden.
            assertEquals(View.GONE, view.findViewById(R.id.activity_sys_null).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.activity_skill_null).getVisibility());
            assertEquals("首页空后话题", text(row(forum, 0), R.id.adapter_index_forum_name));

            // a refresh that finds no news stops its spinner
            synchronized (TaskUi.store()) {
                news.clear();
            }
            // A refresh that finds no news must still end; otherwise the wait times out.
            swipe.setRefreshing(true);
            Ui.waitFor(() -> !swipe.isRefreshing());
        } finally {
            // News is restored in its seeded order, and seeded topics go back in front so the
            // topic posted here stays after them.
            synchronized (TaskUi.store()) {
                news.clear();
                news.addAll(seededNews);
                topics.addAll(0, seededTopics);
            }
        }
    }

    @Test
    public void theLastTaskTypePageBringsItsTabIntoAnOverflowingStrip() throws Exception {
        TaskUi.guest();
        // a phone used by touch, where no tab holds focus: a focused tab (Robolectric starts outside
        // touch mode) would pull the strip back to itself on any layout during the scroll
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Twelve types are appended with ids 901 to 912, enough to push the last tab beyond the
        // strip's laid-out width.
        List<JSONObject> types = TaskUi.store().table("task_type");
        int seeded = types.size();
        synchronized (TaskUi.store()) {
            for (int i = 1; i <= 12; i++) {
                types.add(Store.row("c_id", String.valueOf(900 + i), "c_category", "分类" + i));
            }
        }
        try {
            FragmentActivity main = (FragmentActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), SysMainActivity.class));
            View view = main.getSupportFragmentManager().getFragments().get(0).getView();
            // The home strip and the full list's strip are checked the same way, with the seeded
            // count plus twelve.
            selectLastPage(view.findViewById(R.id.index_fragment_task_type_list), view.findViewById(R.id.index_fragment_task_list), types.size());
            // and in the full task list that "more" opens
            view.findViewById(R.id.index_fragment_task_more_relative).performClick();
            Activity all = Ui.next(main);
            selectLastPage(all.findViewById(R.id.fragment_task_type_rescycle), all.findViewById(R.id.fragment_task_viewpager), types.size());
        } finally {
            synchronized (TaskUi.store()) {
                // Only the appended rows are removed, by cutting the list back to its seeded size.
                types.subList(seeded, types.size()).clear();
            }
        }
    }

    /** Selects the last page while its tab is off the laid-out strip; the strip scrolls to the tab and marks it. */
    private static void selectLastPage(RecyclerView strip, ViewPager pager, int count) throws InterruptedException {
        // All tabs must be bound first; the strip's row count must match the pager's page count.
        waitRows(strip, count);
        LinearLayoutManager layout = (LinearLayoutManager) strip.getLayoutManager();
        Ui.waitFor(() -> layout.findLastVisibleItemPosition() >= 0);
        // Before selection the last tab must lie outside the visible rows, or the scroll would not
        // be tested.
        assertTrue(layout.findLastVisibleItemPosition() < count - 1);
        // With five seeded types the count is 17 and page 16 is selected; the strip must then
        // scroll until tab 16 is fully visible.
        pager.setCurrentItem(count - 1);
        Ui.waitFor(() -> layout.findLastCompletelyVisibleItemPosition() == count - 1);
        // The selected tab is marked by showing its indicator view.
        assertEquals(View.VISIBLE, strip.findViewHolderForAdapterPosition(count - 1).itemView.findViewById(R.id.v_indicator).getVisibility());
    }

    /** The list of the task block's page of this test's category (position 2) as it is now, or null. */
    private static RecyclerView taskList(IndexFragment home) {
        // Pages are matched by their position argument and by having a view, so a page not yet
        // created or already destroyed gives null.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof IndexTaskFragment && f.getArguments().getInt("position") == 2 && f.getView() != null) {
                return f.getView().findViewById(R.id.fragment_index_task_list);
            }
        }
        return null;
    }

    /** The sources block's page of the type as it is now, or null. */
    private static Fragment sourcePage(IndexFragment home, String typeId) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // typeId.equals guards against a page whose id argument is missing.
            if (f instanceof IndexSourcesFragment && typeId.equals(f.getArguments().getString("id")) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}

package com.prilario.sys.view.fragment.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.sources.Sources;
import com.prilario.sys.view.activity.sources.SourcesContentActivity;
import com.prilario.sys.view.activity.sources.SourcesListActivity;
import com.prilario.sys.view.activity.sources.SourcesSearchContentActivity;
import com.prilario.sys.view.activity.start.SysMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * The sources tab: first-level types, then the second and third levels of SourcesTypeFragment, then
 * the list of a third-level type (SourcesListActivity / SourcesListFragment) with refresh and load-more;
 * a row opens the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SourcesFragmentTest {

    @Test
    public void typeTreeLeadsToTheListOfATypeWithRefreshAndLoadMore() throws Exception {
        JSONObject owner = Sources.user("13810000001", true);
        String kalajiao = Sources.category("卡拉胶");
        for (int i = 1; i <= 8; i++) {
            Sources.source(owner, "列表卡拉胶" + i, kalajiao, "2");
        }
        Sources.server().store.insert("source_category", "c_id", Store.row("c_pid", Sources.category("食品添加剂"),
                "c_category", "防腐剂", "c_ico", "")); // a second-level type with no children yet
        SysMainActivity main = Sources.main();
        main.findViewById(R.id.sys_main_radio_sources).performClick();
        View root = main.findViewById(R.id.sys_main_fragment);
        Sources.tap(root, "食品添加剂");
        // The page shows its first second-level type's children first.
        Ui.waitFor(() -> Sources.shows(root, "水果香精"));
        Sources.tap(root, "防腐剂");
        View types = Sources.page(main, R.id.fragment_sources_viewpager, "暂无数据");
        Sources.tap(root, "增稠剂");
        Ui.waitFor(() -> Sources.shows(types, "卡拉胶"));
        assertFalse(Sources.shows(types, "暂无数据")); // 防腐剂's empty view gives way to the grid
        Sources.tap(root, "卡拉胶");

        SourcesListActivity list = (SourcesListActivity) Ui.next(main);
        ViewPager pager = list.findViewById(R.id.sources_list_viewpager);
        Ui.waitFor(() -> pager.getCurrentItem() == 1); // 卡拉胶 is the tab selected among its siblings
        View tabs = list.findViewById(R.id.sources_list_type_recycle);
        assertTrue(Sources.shows(tabs, "黄原胶") && Sources.shows(tabs, "卡拉胶"));
        View page = Sources.page(list, R.id.sources_list_viewpager, "列表卡拉胶8");
        RecyclerView rows = page.findViewById(R.id.fragment_sources_list_recycle);
        SwipeToLoadLayout swipe = page.findViewById(R.id.fragment_sources_list);
        assertEquals(6, rows.getAdapter().getItemCount());

        swipe.setLoadingMore(true);
        Ui.waitFor(() -> !swipe.isLoadingMore());
        assertEquals(Math.min(12, Sources.visible(kalajiao)), rows.getAdapter().getItemCount());

        Sources.source(owner, "列表卡拉胶9", kalajiao, "2");
        swipe.setRefreshing(true);
        Ui.waitFor(() -> !swipe.isRefreshing());
        Ui.waitFor(() -> Sources.shows(rows, "列表卡拉胶9"));
        assertEquals(6, rows.getAdapter().getItemCount());

        Sources.tap(rows, "列表卡拉胶9");
        assertTrue(Ui.next(list) instanceof SourcesContentActivity);
        // 找货 there: a certified user goes on to publishing a search request.
        list.findViewById(R.id.sources_list_find).performClick();
        assertTrue(Ui.next(list) instanceof SourcesSearchContentActivity);
    }
}

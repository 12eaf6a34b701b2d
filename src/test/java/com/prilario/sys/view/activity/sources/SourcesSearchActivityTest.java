/*
 * Seeds seven matching sources and one inquiry on the second of them, then reaches the search
 * screen from the main screen's sources tab. It drives the screen by typing a word and firing the
 * keyboard's search action. The checks cover the empty-result view, the first page and one
 * load-more, the sales sort, and the history kept in shared preferences under "sources". Later
 * instances of the screen read that same stored history, so the opening searches decide what the
 * tag list shows and what the clear button removes.
 */
package com.prilario.sys.view.activity.sources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/**
 * Search from the sources tab: results by keyword, both sort orders, load-more, the history kept on
 * the phone and cleared, and a search that finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SourcesSearchActivityTest {

    /**
     * The word is submitted through the IME_ACTION_SEARCH editor action, as the keyboard's search
     * key would. Each call also adds the word to the stored history.
     */
    private static void search(SourcesSearchActivity screen, String word) {
        EditText edit = screen.findViewById(R.id.sources_search_edit);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchesSortsLoadsMoreAndKeepsItsHistory() throws Exception {
        JSONObject owner = Sources.user("13810000011", true);
        String maltodextrin = Sources.category("麦芽糊精");
        JSONObject mostAsked = null;
        // Seven rows against a first page of six, as the waits below expect, need exactly one
        // load-more.
        for (int i = 1; i <= 7; i++) {
            JSONObject s = Sources.source(owner, "琥珀糊精" + i, maltodextrin, "2");
            mostAsked = i == 2 ? s : mostAsked;
        }
        // One inquiry row points at the second source, which the sales sort is expected to put
        // first.
        Sources.server().store.insert("inquiry", "s_id", Store.row("s_rowmate_id", mostAsked.getString("r_id"), "s_status", "1"));

        SysMainActivity main = Sources.main();
        main.findViewById(R.id.sys_main_radio_sources).performClick();
        Ui.waitFor(() -> main.findViewById(R.id.fragment_sources_top_edit) != null);
        main.findViewById(R.id.fragment_sources_top_edit).performClick();
        SourcesSearchActivity screen = (SourcesSearchActivity) Ui.next(main);
        RecyclerView rows = screen.findViewById(R.id.sources_search_list_recycle);
        SwipeToLoadLayout swipe = screen.findViewById(R.id.sources_search_list);

        // A word with no match comes first, so the null view is checked before any results exist,
        // and the word still enters the history.
        search(screen, "没有这种货");
        Ui.waitFor(() -> screen.findViewById(R.id.sources_search_null).getVisibility() == View.VISIBLE);
        assertTrue(Sources.shows(screen.findViewById(R.id.sources_search_null), "没有找到相关货源"));

        search(screen, "琥珀糊精");
        // Both conditions are awaited so the first page is complete and the refresh has ended
        // before load-more is triggered.
        Ui.waitFor(() -> rows.getAdapter().getItemCount() == 6 && !swipe.isRefreshing());
        assertTrue(Sources.shows(rows, "琥珀糊精7"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sources_search).getVisibility());
        // Setting the load-more state by hand requests the next page, which adds the seventh row.
        swipe.setLoadingMore(true);
        Ui.waitFor(() -> rows.getAdapter().getItemCount() == 7);
        assertEquals("没有这种货%琥珀糊精", Sources.prefs().getString("sources", ""));

        // 销量优先: the most inquired first.
        screen.findViewById(R.id.sources_search_xiaoliang).performClick();
        // rows.getChildCount() > 0 guards getChildAt(0), which returns null while the re-sorted
        // list has no children.
        Ui.waitFor(() -> rows.getChildCount() > 0 && Sources.shows(rows.getChildAt(0), "琥珀糊精2"));

        // Opened again: the history shows the words and a tag searches again; then it is cleared.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SourcesSearchActivity.class);
        // A fresh instance reads the history back from preferences, so its tags come from the
        // searches above.
        SourcesSearchActivity again = (SourcesSearchActivity) Ui.start(open);
        Sources.tap(again.findViewById(R.id.id_flowlayout), "琥珀糊精");
        RecyclerView againRows = again.findViewById(R.id.sources_search_list_recycle);
        Ui.waitFor(() -> againRows.getAdapter().getItemCount() == 6);
        // The third instance opens after the tag search and still shows the other word, so
        // re-searching a tag kept the rest of the history.
        SourcesSearchActivity third = (SourcesSearchActivity) Ui.start(open);
        Ui.waitFor(() -> Sources.shows(third.findViewById(R.id.id_flowlayout), "没有这种货"));
        // Clearing empties the stored string and hides the history block.
        third.findViewById(R.id.task_search_delete).performClick();
        assertEquals(View.GONE, third.findViewById(R.id.search_content).getVisibility());
        assertEquals("", Sources.prefs().getString("sources", ""));
    }
}

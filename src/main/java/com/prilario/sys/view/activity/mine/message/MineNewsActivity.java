/*
 * Shows a pull-to-refresh, paged list of message entries fetched by an injected MineNewsPresenter.
 * The presenter answers with refresh for a first page and loadData for later pages. Both merge
 * rows into the one list sysMineNews that the adapter also holds, skipping any me_id already
 * recorded in ids; refresh clears both before refilling. An empty or null first page hides the
 * list and shows an empty-state view, and tapping that view restarts the refresh. Paging uses
 * setPage, getPage and defaultRows from BaseActivity.
 */
package com.prilario.sys.view.activity.mine.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.mine.SysMineNews;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.news.DaggerMineNewsComponent;
import com.prilario.sys.presenter.mine.news.MineNewsPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.activity.task.MineTaskActivity;
import com.prilario.sys.view.adapter.mine.MineNewsAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.iview.mine.news.IMineNewsView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class MineNewsActivity extends BaseActivity implements IMineNewsView {

    private SwipeToLoadLayout swipeToLoadLayout;

    private RecyclerView recyclerView;

    /**
     * The adapter receives this same list instance at construction and on every setSysMineNews
     * call. The list is only cleared and appended, never replaced, so the click handler's position
     * indexes the rows the adapter shows.
     */
    private List<SysMineNews> sysMineNews;

    private MineNewsAdapter mineNewsAdapter;

    private SysLayoutNullView sysLayoutNullView;

    /**
     * Holds the me_id of every entry in sysMineNews and is cleared together with it, so an entry
     * repeated on a later page is listed once.
     */
    private Set<String> ids = new HashSet<>();

    @Inject
    public MineNewsPresenter mineNewsPresenter;

    @Override
    protected void injectComponent(AppComponent appComponent) {

        // Builds the component against the app component and fills mineNewsPresenter, plus the
        // sharedPreferences and context fields set by the members injector.
        DaggerMineNewsComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        mineNewsPresenter.registerView(this);
    }

    @Override
    public void refresh(List<SysMineNews> sysMineNews) {

        // A null or empty first page counts as no messages: the list is hidden and the empty view
        // shown. The previous entries are not cleared, only hidden.
        if (sysMineNews != null && sysMineNews.size() != 0) {
            ids.clear();
            this.sysMineNews.clear();
            // setPage receives the raw row count, duplicates included: 10 rows with 2 repeated ids
            // add 8 entries but report 10. true marks a refresh, false a load-more.
            setPage(sysMineNews.size(), true);
            for (SysMineNews news : sysMineNews) {
                if (!ids.contains(news.getMe_id())) {
                    this.sysMineNews.add(news);
                    ids.add(news.getMe_id());
                }
            }
            mineNewsAdapter.setSysMineNews(this.sysMineNews);
        } else {
            sysLayoutNullView.show();
            swipeToLoadLayout.setVisibility(View.GONE);
        }
        // Stops the refresh spinner on both branches, including the empty one.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void loadData(List<SysMineNews> sysMineNews) {

        // An empty page adds nothing but still reports 0 to setPage and stops the load-more
        // footer.
        setPage(sysMineNews.size(), false);
        for (SysMineNews news : sysMineNews) {
            if (!ids.contains(news.getMe_id())) {
                this.sysMineNews.add(news);
                ids.add(news.getMe_id());
            }
        }
        mineNewsAdapter.setSysMineNews(this.sysMineNews);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        titleBarId = R.id.mine_news_top;
        setContentView(R.layout.activity_mine_news);
        getCustomeTitleBar().setText("消息中心");

        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.mine_news_list);
        recyclerView = (RecyclerView) findViewById(R.id.mine_news_recycle);

        sysLayoutNullView = (SysLayoutNullView) findViewById(R.id.sys_null_view);
        sysLayoutNullView.setBack(getResources().getColor(R.color.line_color));
        // Tapping the empty view shows the list again and requests the first page, offset 0, with
        // the spinner on.
        sysLayoutNullView.setOnClickListener(v -> {
            sysLayoutNullView.hide();
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setRefreshing(true);
            mineNewsPresenter.refresh(defaultRows, 0);
        });

        sysMineNews = new ArrayList<>();
        mineNewsAdapter = new MineNewsAdapter(this, sysMineNews);
        recyclerView.setAdapter(mineNewsAdapter);

        mineNewsAdapter.setItemClickListener(position -> {
            // Only entries whose me_type is "3" open MineTaskActivity; taps on other rows do
            // nothing.
            if (sysMineNews.get(position).getMe_type().equals("3")) {
                Intent intent = new Intent();
                intent.setClass(this, MineTaskActivity.class);
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeToLoadLayout.setTargetView(recyclerView);

        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.
                from(this).inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false));
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.
                from(this).inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false));
        // Refresh always asks from 0, while load-more asks from getPage(), the position set by
        // earlier setPage calls.
        swipeToLoadLayout.setOnRefreshListener(() -> mineNewsPresenter.refresh(defaultRows, 0));
        swipeToLoadLayout.setOnLoadMoreListener(() -> mineNewsPresenter.loadData(defaultRows, getPage()));

        // Starts the first load through the refresh listener registered above, so it must come
        // after setOnRefreshListener.
        swipeToLoadLayout.setRefreshing(true);
    }
}

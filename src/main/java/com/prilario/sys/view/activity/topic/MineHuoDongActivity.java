/*
 * Shows the stored account's activities in a paged, pull-to-refresh list served by
 * MineHuoDongPresenter. onCreate wires the views, adapter and swipe listeners. refresh and
 * loadMore are the presenter's callbacks, and both rebuild the one sysActivities list shared with
 * MineHuoDongAdapter, while ids keeps the ids already shown so that repeats are dropped. Tapping a
 * row opens HuoDongContentActivity for that activity's id. Tapping the empty-state view hides it
 * and requests the first page again.
 */
package com.prilario.sys.view.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.topic.DaggerMineHuoDongComponent;
import com.prilario.sys.presenter.topic.MineHuoDongPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.topic.MineHuoDongAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.iview.topic.IMineHuoDongView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class MineHuoDongActivity extends BaseActivity implements IMineHuoDongView {

    @Inject
    public MineHuoDongPresenter mineHuoDongPresenter;

    /**
     * Ids of every row currently in sysActivities. refresh clears it and loadMore adds to it, so
     * an id seen on an earlier page is skipped on later pages.
     */
    private Set<String> ids = new HashSet<>();
    /**
     * The only backing list, handed to the adapter. The cast to ArrayList below holds because the
     * list is created as an ArrayList.
     */
    private List<SysActivity> sysActivities;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private MineHuoDongAdapter mineHuoDongAdapter;
    private SysLayoutNullView sysLayoutNullView;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerMineHuoDongComponent.builder().appComponent(appComponent).build().inject(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBarId = R.id.mine_huodong_top;
        setContentView(R.layout.activity_mine_huo_dong);

        getCustomeTitleBar().setText("我的活动");

        swipeToLoadLayout = findViewById(R.id.mine_huodong_list);
        recyclerView = findViewById(R.id.mine_huodong_recycle);
        sysLayoutNullView = findViewById(R.id.sys_null_view);
        sysLayoutNullView.setBack(getResources().getColor(R.color.line_color));
        // Retry path from the empty state: it swaps the empty view back for the list and asks for
        // offset 0 for the stored account, which is an empty string if none is saved.
        sysLayoutNullView.setOnClickListener(v -> {
            sysLayoutNullView.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setRefreshing(true);
            mineHuoDongPresenter.refresh(sharedPreferences.getString("account", ""), defaultRows, 0);
        });

        sysActivities = new ArrayList<>();

        mineHuoDongAdapter = new MineHuoDongAdapter(this, (ArrayList<SysActivity>) sysActivities);
        // The callback value is used as a position into sysActivities, and the intent carries that
        // row's id under the key "id".
        mineHuoDongAdapter.setItemClickListener(id -> {
            Intent intent = new Intent();
            intent.putExtra("id", sysActivities.get(id).getId());
            intent.setClass(this,HuoDongContentActivity.class);
            startActivity(intent);
        });

        recyclerView.setAdapter(mineHuoDongAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeToLoadLayout.setTargetView(recyclerView);
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false));
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(this).inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false));

        // Load-more asks for the page returned by getPage(), while refresh always starts at 0;
        // both send defaultRows and the stored account.
        swipeToLoadLayout.setOnLoadMoreListener(() -> mineHuoDongPresenter.loadMore(sharedPreferences.getString("account", ""), defaultRows, getPage()));
        swipeToLoadLayout.setOnRefreshListener(() -> mineHuoDongPresenter.refresh(sharedPreferences.getString("account", ""), defaultRows, 0));
        // The refresh header is shown from the start, and refresh() turns it off with
        // setRefreshing(false).
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void initViews() {
        mineHuoDongPresenter.registerView(this);
    }

    @Override
    public void refresh(List<SysActivity> sysActivityList) {
        // A null or empty first page shows the empty view and hides the list, but any rows already
        // held stay in sysActivities.
        if (sysActivityList == null || sysActivityList.size() == 0) {
            sysLayoutNullView.show();
            swipeToLoadLayout.setVisibility(View.GONE);
        } else {
            // Refresh replaces rather than appends, so both the id set and the list are cleared
            // before the new page is copied in.
            ids.clear();
            sysActivities.clear();
            setPage(sysActivityList.size(), true);
            // Duplicates within one page are dropped as well: ids A, B, A yield the rows A and B.
            for (SysActivity sysActivity : sysActivityList) {
                if (!ids.contains(sysActivity.getId())) {
                    ids.add(sysActivity.getId());
                    sysActivities.add(sysActivity);
                }
            }
            mineHuoDongAdapter.setSysActivities(sysActivities);
        }
        // This runs on both branches, so the refresh header always stops.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void loadMore(List<SysActivity> sysActivityList) {
        setPage(sysActivityList.size(), false);
        // Only unseen ids are appended. If page 1 held A and B and this page holds B and C, the
        // list becomes A, B, C.
        for (SysActivity sysActivity : sysActivityList) {
            if (!ids.contains(sysActivity.getId())) {
                ids.add(sysActivity.getId());
                sysActivities.add(sysActivity);
            }
        }
        mineHuoDongAdapter.setSysActivities(sysActivities);
        // Ends the footer's loading state after the adapter has the merged list.
        swipeToLoadLayout.setLoadingMore(false);
    }
}

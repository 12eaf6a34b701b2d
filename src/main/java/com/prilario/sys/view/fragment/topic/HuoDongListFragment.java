/*
 * Lists SysActivity items in a RecyclerView inside a SwipeToLoadLayout. Pull-to-refresh and a tap
 * on the null view call the presenter's refresh with defaultRows and 0, and load-more calls
 * loadData with defaultRows and getPage(). Results return through refresh and loadData, which add
 * items to sysActivityList only if their at_id is not yet in ids. Tapping a row opens
 * HuoDongContentActivity with the item's title and id.
 */
package com.prilario.sys.view.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.topic.DaggerHuoDongListComponent;
import com.prilario.sys.presenter.topic.HuoDongListPresenter;
import com.prilario.sys.view.activity.topic.HuoDongContentActivity;
import com.prilario.sys.view.adapter.topic.HuoDongListAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.topic.IHuoDongListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class HuoDongListFragment extends BaseFragment implements IHuoDongListView {
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private List<SysActivity> sysActivityList;
    private HuoDongListAdapter huoDongListAdapter;
    @Inject
    public HuoDongListPresenter huoDongListPresenter;
    private SysLayoutNullView sysLayoutNullView;
    /**
     * Holds the at_id values in sysActivityList, and refresh clears both together; for example,
     * ids x and y followed by a page of y and z adds only z.
     */
    private Set<String> ids = new HashSet<>();


    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHuoDongListComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_huodong_list, container, false);
        swipeToLoadLayout = view.findViewById(R.id.fragment_huodong_list);
        recyclerView = view.findViewById(R.id.fragment_huodong_recycle);
        sysLayoutNullView = (SysLayoutNullView) view.findViewById(R.id.sys_null_view);
        // Tapping the empty-state view hides it, shows the refresh indicator and requests page 0.
        sysLayoutNullView.setOnClickListener(view1 -> {
            hideNull(sysLayoutNullView, swipeToLoadLayout);
            swipeToLoadLayout.setRefreshing(true);
            huoDongListPresenter.refresh(defaultRows, 0);
        });
        swipeToLoadLayout.setTargetView(recyclerView);
        View refreshHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        View loadMoreFooterView = LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        sysActivityList = new ArrayList<>();
        huoDongListAdapter = new HuoDongListAdapter(sysActivityList, getContext());
        // The handler indexes sysActivityList by position, so the adapter must show items in this
        // list's order.
        huoDongListAdapter.setItemClickListener(position -> {
            Intent intent = new Intent();
            intent.setClass(getContext(), HuoDongContentActivity.class);
            intent.putExtra("name", sysActivityList.get(position).getAt_title());
            intent.putExtra("id", sysActivityList.get(position).getAt_id());
            startActivity(intent);
        });
        recyclerView.setAdapter(huoDongListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeToLoadLayout.setOnRefreshListener(() -> {
            huoDongListPresenter.refresh(defaultRows, 0);
        });
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            huoDongListPresenter.loadData(defaultRows, getPage());
        });
        // Turns the refresh indicator on at creation; refresh turns it off when the result
        // arrives.
        swipeToLoadLayout.setRefreshing(true);
        return view;
    }

    @Override
    public void refresh(List<SysActivity> list) {
        // A null or empty result shows the null view and leaves the current items and ids in
        // place.
        if (list == null || list.size() == 0) {
            showNull(sysLayoutNullView, swipeToLoadLayout);
        } else {
            ids.clear();
            sysActivityList.clear();
            // The raw page size and true go to setPage before deduplication, so dropped duplicates
            // still count.
            setPage(list.size(), true);
            for (SysActivity sysActivity : list) {
                if (!ids.contains(sysActivity.getAt_id())) {
                    sysActivityList.add(sysActivity);
                    ids.add(sysActivity.getAt_id());
                }
            }
            huoDongListAdapter.setSysActivities(sysActivityList);
        }
        // The indicator is cleared on both branches, so an empty result also ends the refresh
        // animation.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void loadData(List<SysActivity> list) {
        // false marks an appended page; the size includes items that the loop below drops as
        // duplicates.
        setPage(list.size(), false);
        for (SysActivity sysActivity : list) {
            if (!ids.contains(sysActivity.getAt_id())) {
                sysActivityList.add(sysActivity);
                ids.add(sysActivity.getAt_id());
            }
        }
        huoDongListAdapter.setSysActivities(sysActivityList);
        // Ends the load-more animation once the page has been merged and handed to the adapter.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void initData() {
        // Registers this fragment as the presenter's view; setupComponent must already have
        // injected huoDongListPresenter.
        huoDongListPresenter.registerView(this);
    }
}

/*
 * Lists SysConsult items in a RecyclerView inside a SwipeToLoadLayout. Pull-to-refresh and a tap
 * on the null view call the presenter's refresh with defaultRows and 0, and load-more calls
 * loadData with defaultRows and getPage(). Results come back through refresh and loadData, which
 * merge items into sysConsultList and skip any n_id already recorded in ids. Tapping a row opens
 * ZiXunContentActivity with that item's title, id and good flag.
 */
package com.prilario.sys.view.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.topic.DaggerConsultListComponent;
import com.prilario.sys.presenter.topic.ConsultListPresenter;
import com.prilario.sys.view.activity.topic.ZiXunContentActivity;
import com.prilario.sys.view.adapter.index.IndexConsultAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.topic.IConsultListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class HangYeZiXunListFragment extends BaseFragment implements IConsultListView {
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private List<SysConsult> sysConsultList;
    private IndexConsultAdapter indexConsultAdapter;
    @Inject
    public ConsultListPresenter consultListPresenter;
    private SysLayoutNullView sysLayoutNullView;
    /**
     * Holds the n_id values in sysConsultList, and refresh clears both together so they stay in
     * step. For example, after a refresh with ids a and b, a loadData page of b and c adds only c.
     */
    private Set<String> ids = new HashSet<>();
    private Handler handler = new Handler();

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerConsultListComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hangye_list, container, false);
        swipeToLoadLayout = view.findViewById(R.id.fragment_hangye_list);
        recyclerView = view.findViewById(R.id.fragment_hangye_recycle);
        sysLayoutNullView = (SysLayoutNullView) view.findViewById(R.id.sys_null_view);
        // Tapping the empty-state view hides it and requests the first page again.
        sysLayoutNullView.setOnClickListener(view1 -> {
            hideNull(sysLayoutNullView, swipeToLoadLayout);
            swipeToLoadLayout.setRefreshing(true);
            consultListPresenter.refresh(defaultRows, 0);
        });
        swipeToLoadLayout.setTargetView(recyclerView);
        View refreshHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        View loadMoreFooterView = LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(loadMoreFooterView);
        sysConsultList = new ArrayList<>();
        // The click handler indexes sysConsultList by position, so the adapter's positions must
        // follow this list's order.
        indexConsultAdapter = new IndexConsultAdapter(getContext(), sysConsultList);
        indexConsultAdapter.setIndexActivityListener(position -> {
            Intent intent = new Intent();
            intent.setClass(getContext(), ZiXunContentActivity.class);
            intent.putExtra("name", sysConsultList.get(position).getN_title());
            intent.putExtra("id", sysConsultList.get(position).getN_id());
            intent.putExtra("good_flag",sysConsultList.get(position).getP_flaggood());
            startActivity(intent);
        });
        recyclerView.setAdapter(indexConsultAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Refresh always asks for page 0 with defaultRows items.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            swipeToLoadLayout.setRefreshing(true);
            consultListPresenter.refresh(defaultRows, 0);
        });
        // Load-more asks for the page number returned by getPage().
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            swipeToLoadLayout.setLoadingMore(true);
            consultListPresenter.loadData(defaultRows, getPage());
        });
        // Turns the refresh indicator on at creation; refresh turns it off when the first result
        // arrives.
        swipeToLoadLayout.setRefreshing(true);
        return view;
    }

    @Override
    public void refresh(List<SysConsult> list) {
        // A null or empty result shows the null view and keeps the current items and ids
        // unchanged.
        if (list == null || list.size() == 0) {
            showNull(sysLayoutNullView, swipeToLoadLayout);
        } else {
            ids.clear();
            sysConsultList.clear();
            // setPage receives the raw page size and true for a refresh; it runs before
            // deduplication, so duplicates count toward the size.
            setPage(list.size(), true);
            for (SysConsult sysConsult : list) {
                if (!ids.contains(sysConsult.getN_id())) {
                    ids.add(sysConsult.getN_id());
                    sysConsultList.add(sysConsult);
                }
            }
            indexConsultAdapter.setSysActivities(sysConsultList);
        }
        // The indicator is cleared on both branches, so an empty result also ends the refresh
        // animation.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void loadData(List<SysConsult> list) {
        // An empty page shows the null view only when nothing has been loaded yet.
        if (list == null || list.size() == 0) {
            // An empty page after earlier pages leaves the list on screen.
            if (sysConsultList.isEmpty()) {
                showNull(sysLayoutNullView, swipeToLoadLayout);
            }
        } else {
            // false marks this as an appended page; the size counts the raw page, including
            // duplicates dropped below.
            setPage(list.size(), false);
            for (SysConsult sysConsult : list) {
                if (!ids.contains(sysConsult.getN_id())) {
                    ids.add(sysConsult.getN_id());
                    sysConsultList.add(sysConsult);
                }
            }
            indexConsultAdapter.setSysActivities(sysConsultList);
        }
        // Load-more ends whether or not the page had items.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void initData() {
        // Registers this fragment as the presenter's view; the presenter must already be injected
        // by setupComponent.
        consultListPresenter.registerView(this);
    }
}

/*
 * Shows a paged, pull-to-refresh list of sources for the id passed in the fragment arguments. The
 * presenter sends pages back through refresh(), which replaces the list, and loadMore(), which
 * appends to it. Both callbacks share sysSourcesList, which is the list the adapter holds, and the
 * ids set, which keeps every r_id at most once across pages. setupComponent must inject the
 * presenter before initData registers this view with it. onCreateView then wires the refresh,
 * load-more and empty-view listeners, each of which calls the presenter with the id, defaultRows
 * and getPage().
 */
package com.prilario.sys.view.fragment.sources;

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
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.sources.DaggerSourcesListFragmentComponent;
import com.prilario.sys.presenter.sources.SourcesListFragmentPresenter;
import com.prilario.sys.view.activity.sources.SourcesContentActivity;
import com.prilario.sys.view.adapter.index.IndexSourcesAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.sources.ISourcesListFragmentView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class SourcesListFragment extends BaseFragment implements ISourcesListFragmentView {

    @Inject
    public SourcesListFragmentPresenter sourcesListFragmentPresenter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private String id;
    private List<SysSources> sysSourcesList;
    private IndexSourcesAdapter indexSourcesAdapter;
    /**
     * Holds the r_id of every entry in sysSourcesList; refresh clears it and loadMore adds to it,
     * so an entry repeated on a later page is dropped.
     */
    private Set<String> ids = new HashSet<>();
    private SysLayoutNullView sysLayoutNullView;
    /**
     * The id is stored under the "id" key; onCreateView reads it back and passes it to every
     * presenter request.
     */
    public static SourcesListFragment newInstance(String id){
        SourcesListFragment sourcesListFragment = new SourcesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        sourcesListFragment.setArguments(bundle);
        return sourcesListFragment;
    }
    /**
     * Builds this fragment's component on top of the app component and injects the presenter, and
     * also sharedPreferences (see the members injector below).
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerSourcesListFragmentComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Appends one page without touching the existing rows. Example: the list holds A and B and the
     * page brings B and C, so only C is added. setPage receives the raw page size, 2 here, with
     * false, where refresh passes true.
     */
    @Override
    public void loadMore(List<SysSources> more) {
        setPage(more.size(),false);
        for (SysSources sources : more){
            if (!ids.contains(sources.getR_id())){
                ids.add(sources.getR_id());
                sysSourcesList.add(sources);
            }
        }
        indexSourcesAdapter.setSysSourcesList(sysSourcesList);
        // Clears the load-more footer whether or not any new entry was added.
        swipeToLoadLayout.setLoadingMore(false);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sources_list,container,false);
        recyclerView = view.findViewById(R.id.fragment_sources_list_recycle);
        swipeToLoadLayout = view.findViewById(R.id.fragment_sources_list);
        sysLayoutNullView = view.findViewById(R.id.sys_null_view);
        // Tapping the empty view retries the first page, the same way as a pull to refresh: it
        // resets page, hides the empty view and shows the refresh header.
        sysLayoutNullView.setOnClickListener(v -> {
            page = 0;
            hideNull(sysLayoutNullView,swipeToLoadLayout);
            swipeToLoadLayout.setRefreshing(true);
            sourcesListFragmentPresenter.refresh(id,defaultRows,getPage());
        });
        // Only when arguments exist are the list, adapter and listeners created; otherwise the
        // view is returned with just the empty-view listener wired.
        if (getArguments() != null){
            id = getArguments().getString("id");
            swipeToLoadLayout.setTargetView(recyclerView);
            swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_header,swipeToLoadLayout,false));
            swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_footer,swipeToLoadLayout,false));
            sysSourcesList = new ArrayList<>();
            indexSourcesAdapter = new IndexSourcesAdapter(getContext(),sysSourcesList);
            // The position indexes sysSourcesList, which is the same list instance given to the
            // adapter here and in every setSysSourcesList call, so it matches the row tapped.
            indexSourcesAdapter.setIndexSourcesListener(position -> {
                Intent intent = new Intent();
                intent.setClass(getContext(), SourcesContentActivity.class);
                intent.putExtra("number",sysSourcesList.get(position).getR_number());
                intent.putExtra("id",sysSourcesList.get(position).getR_id());
                startActivity(intent);
            });
            swipeToLoadLayout.setOnLoadMoreListener(() -> sourcesListFragmentPresenter.loadData(id,defaultRows,getPage()));
            swipeToLoadLayout.setOnRefreshListener(() -> {
                // Page goes back to 0 so the presenter fetches from the start; the answer comes
                // back through refresh(), which replaces the whole list.
                page = 0;
                sourcesListFragmentPresenter.refresh(id,defaultRows,getPage());
            });
            recyclerView.setAdapter(indexSourcesAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            swipeToLoadLayout.setRefreshing(true);
        }
        return view;
    }

    /**
     * Non-empty data replaces the list and rebuilds ids, dropping repeated r_id values. Null or
     * empty data shows the empty view and leaves the current rows as they are. Either way the
     * refresh header is cleared.
     */
    @Override
    public void refresh(List<SysSources> data) {
        if (data != null && data.size() != 0){
            ids.clear();
            sysSourcesList.clear();
            setPage(data.size(),true);
            for (SysSources sources : data){
                if (!ids.contains(sources.getR_id())){
                    ids.add(sources.getR_id());
                    sysSourcesList.add(sources);
                }
            }
            indexSourcesAdapter.setSysSourcesList(sysSourcesList);
        }else {
            showNull(sysLayoutNullView,swipeToLoadLayout);
        }

        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected void initData() {
        // Registers this view so the presenter's results reach refresh() and loadMore().
        sourcesListFragmentPresenter.registerView(this);
    }
}

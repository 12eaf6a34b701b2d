/*
 * Lists the current user's published sources for a single status, with pull-to-refresh, load-more,
 * editing, deletion and rejection reasons. setupComponent injects the presenter and shared
 * preferences. initData registers this fragment as the presenter's view. These must happen before
 * the swipe layout's listeners fire. The listeners send requests to the presenter, which answers
 * through refresh, loadMore and delete. Those callbacks mutate the one sysSources list that is
 * shared with the adapter. The ids set removes duplicates across pages, and position remembers
 * which row a confirmed deletion targets.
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
import com.prilario.sys.dagger.component.sources.DaggerMineSourcesComponent;
import com.prilario.sys.presenter.sources.MineSourcesPresenter;
import com.prilario.sys.view.activity.sources.PublishSourcesActivity;
import com.prilario.sys.view.activity.sources.SourcesContentActivity;
import com.prilario.sys.view.adapter.sources.MineSourcesAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.dialog.ReasonFragment;
import com.prilario.sys.view.fragment.dialog.SelfDeleteDataManagerFragment;
import com.prilario.sys.view.iview.sources.IMineSourcesView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class MinePublishedSourcesFragment extends BaseFragment implements IMineSourcesView {

    /**
     * Defaults to "1" when the fragment has no arguments. onCreateView overwrites it from the
     * arguments, and the value is sent with every request.
     */
    private String status = "1";

    @Inject
    public MineSourcesPresenter mineSourcesPresenter;

    /**
     * The same list instance is handed to the adapter and mutated in place by refresh, loadMore
     * and delete. Row positions index into it.
     */
    private List<SysSources> sysSources;
    private MineSourcesAdapter mineSourcesAdapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    /**
     * Holds the r_id of every entry currently in sysSources, so repeated items across pages are
     * skipped. Only a non-empty refresh clears it.
     */
    private Set<String> ids = new HashSet<>();
    private SysLayoutNullView sysLayoutNullView;

    /**
     * Index of the row whose deletion was confirmed, read back in delete() when the presenter
     * reports success. Only one pending deletion is tracked at a time.
     */
    private int position;

    public static MinePublishedSourcesFragment newInstance(String status) {

        Bundle args = new Bundle();
        args.putString("status", status);
        MinePublishedSourcesFragment fragment = new MinePublishedSourcesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine_sources_published, container, false);
        swipeToLoadLayout = view.findViewById(R.id.mine_sources_list);
        recyclerView = view.findViewById(R.id.mine_sources_recycle);
        sysLayoutNullView = view.findViewById(R.id.sys_null_view);

        // The status is read here rather than in onCreate. The listeners below read the field when
        // they run, so they see this value.
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }

        // Tapping the empty-state view hides it, shows the list again and re-requests the first
        // page at offset 0.
        sysLayoutNullView.setOnClickListener(v -> {
            sysLayoutNullView.hide();
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setRefreshing(true);
            // uid and account come from shared preferences and fall back to "" when absent.
            mineSourcesPresenter.refresh(defaultRows, 0, sharedPreferences.getString("uid", ""), sharedPreferences.getString("account", ""), status);
        });

        sysSources = new ArrayList<>();
        mineSourcesAdapter = new MineSourcesAdapter(getContext(), sysSources);
        mineSourcesAdapter.setItemClickListener(new MineSourcesAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), SourcesContentActivity.class);
                intent.putExtra("mine", "mine");
                intent.putExtra("id", sysSources.get(position).getR_id());
                startActivity(intent);
            }

            @Override
            public void edit(int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), PublishSourcesActivity.class);
                intent.putExtra("id", sysSources.get(position).getR_id());
                intent.putExtra("mine", "mine");
                startActivity(intent);
            }

            @Override
            public void delete(int position) {

                // Deletion is only requested after the user confirms in this dialog. The presenter
                // answers through delete().
                SelfDeleteDataManagerFragment deleteDataManagerFragment = SelfDeleteDataManagerFragment.newInstance("确定要删除吗");
                deleteDataManagerFragment.setListener(text -> {
                    showProgressDialog("删除中");
                    // The position is saved before the request so that delete() knows which row to
                    // remove.
                    MinePublishedSourcesFragment.this.position = position;
                    mineSourcesPresenter.delete(sysSources.get(position).getR_id());
                });
                deleteDataManagerFragment.show(getChildFragmentManager(), null);
            }

            @Override
            public void showReason(int position) {
                // Shows the entry's rejection reason in a dialog.
                ReasonFragment.newInstance("原因", sysSources.get(position).getR_rejected_reason()).show(getChildFragmentManager(), null);
            }
        });

        recyclerView.setAdapter(mineSourcesAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The swipe layout drives the RecyclerView. The header and footer below are the views
        // shown while refreshing and while loading more.
        swipeToLoadLayout.setTargetView(recyclerView);
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false));


        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false));


        // Load-more asks for the next page using getPage(), which BaseFragment advances through
        // setPage in the callbacks.
        swipeToLoadLayout.setOnLoadMoreListener(() -> mineSourcesPresenter.loadMore(defaultRows,
                getPage(),
                sharedPreferences.getString("uid", ""),
                sharedPreferences.getString("account", ""),
                status));

        // Refresh always restarts at offset 0.
        swipeToLoadLayout.setOnRefreshListener(() -> mineSourcesPresenter.refresh(defaultRows,
                0,
                sharedPreferences.getString("uid", ""),
                sharedPreferences.getString("account", ""),
                status));

        swipeToLoadLayout.setRefreshing(true);


        return view;
    }

    /**
     * Builds the sources component on top of the app component. It fills the injected fields,
     * including mineSourcesPresenter.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerMineSourcesComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Without this registration, the presenter has no view to deliver refresh, loadMore and
        // delete results to.
        mineSourcesPresenter.registerView(this);
    }

    @Override
    public void refresh(List<SysSources> sysSources1) {
        // A null or empty result shows the empty-state view and hides the list. The old items stay
        // in sysSources and ids.
        if (sysSources1 == null || sysSources1.size() == 0) {
            sysLayoutNullView.show();
            swipeToLoadLayout.setVisibility(View.GONE);
        } else {
            // Both collections are cleared before refilling. setPage receives the raw count,
            // including duplicates. For example, a result with ids A, B, A yields two rows, but
            // setPage(3, true) is called.
            ids.clear();
            sysSources.clear();
            setPage(sysSources1.size(), true);
            for (SysSources sysSources2 : sysSources1) {
                // Each entry is stamped with this fragment's status before it is shown.
                sysSources2.setR_status(status);
                if (!ids.contains(sysSources2.getR_id())) {
                    sysSources.add(sysSources2);
                    ids.add(sysSources2.getR_id());
                }
            }

            mineSourcesAdapter.setSysSources(sysSources);
        }

        // Stops the refresh indicator on both branches.
        swipeToLoadLayout.setRefreshing(false);


    }

    @Override
    public void loadMore(List<SysSources> sysSources1) {
        // The page is advanced by the raw size. For example, with A and B shown, a page holding B
        // and C appends only C, yet setPage(2, false) is called.
        setPage(sysSources1.size(), false);
        for (SysSources sysSources2 : sysSources1) {
            sysSources2.setR_status(status);
            if (!ids.contains(sysSources2.getR_id())) {
                sysSources.add(sysSources2);
                ids.add(sysSources2.getR_id());
            }
        }
        mineSourcesAdapter.setSysSources(sysSources);
        swipeToLoadLayout.setLoadingMore(false);

    }

    @Override
    public void delete() {
        hideProgressDialog();
        showSuccessMessage("删除成功");

        // Removes the remembered index from the shared list and pushes it back to the adapter.
        sysSources.remove(position);
        mineSourcesAdapter.setSysSources(sysSources);
    }
}

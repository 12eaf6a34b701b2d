/*
 * Lists the current user's entries for one status, with pull-to-refresh, load-more, a detail
 * screen and rejection reasons. setupComponent injects the presenter, and initData registers this
 * fragment as its view. The swipe listeners then request pages, and the presenter answers through
 * refresh and loadMore. Both callbacks mutate the sysMineSources list that the adapter shares. The
 * ids set keeps entries unique by s_id across pages.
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
import com.prilario.sys.bean.sources.SysMineSources;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.sources.DaggerMineXunDanComponent;
import com.prilario.sys.presenter.sources.MineXunDanPresenter;
import com.prilario.sys.view.activity.sources.SourceXunDanContentActivity;
import com.prilario.sys.view.adapter.sources.MineXunDanAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.dialog.ReasonFragment;
import com.prilario.sys.view.iview.sources.IMineXunDanView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class MineXunDanSourcesFragment extends BaseFragment implements IMineXunDanView {

    /**
     * There is no default. It stays null when the fragment has no arguments and is passed as-is to
     * the presenter.
     */
    private String status;

    @Inject
    public MineXunDanPresenter mineXunDanPresenter;
    /**
     * The adapter receives this exact list, and refresh and loadMore mutate it in place. Click
     * positions index into it.
     */
    private List<SysMineSources> sysMineSources;
    private MineXunDanAdapter mineXunDanAdapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    /**
     * Holds the s_id of every entry in sysMineSources, to skip duplicates between pages. Only a
     * non-empty refresh clears it.
     */
    private Set<String> ids = new HashSet<>();

    private SysLayoutNullView sysLayoutNullView;

    public static MineXunDanSourcesFragment newInstance(String status) {

        Bundle args = new Bundle();
        args.putString("status", status);
        MineXunDanSourcesFragment fragment = new MineXunDanSourcesFragment();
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
        View view = inflater.inflate(R.layout.fragment_mine_xundan, container, false);
        swipeToLoadLayout = view.findViewById(R.id.fragment_mine_xundan_list);
        recyclerView = view.findViewById(R.id.fragment_mine_xundan_recycle);
        sysLayoutNullView=view.findViewById(R.id.sys_null_view);
        // Tapping the empty-state view swaps back to the list through hideNull and re-requests the
        // first page at offset 0.
        sysLayoutNullView.setOnClickListener(v -> {
            hideNull(sysLayoutNullView,swipeToLoadLayout);
            swipeToLoadLayout.setRefreshing(true);
            // The lambda reads status when it runs, so it sees the value assigned from the
            // arguments further down.
            mineXunDanPresenter.refresh(sharedPreferences.getString("uid", ""), status, defaultRows, 0);
        });
        sysMineSources = new ArrayList<>();
        mineXunDanAdapter = new MineXunDanAdapter(getContext(), sysMineSources);
        mineXunDanAdapter.setItemClickListener(new MineXunDanAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), SourceXunDanContentActivity.class);
                // Passes the tapped entry's s_id and its own status, not the fragment's status, to
                // the detail screen.
                intent.putExtra("sid", sysMineSources.get(position).getS_id());
                intent.putExtra("status", sysMineSources.get(position).getS_status());
                startActivity(intent);
            }

            @Override
            public void showSeason(int position) {
                // Shows the entry's rejection reason in a dialog.
                ReasonFragment.newInstance("原因", sysMineSources.get(position).getS_rejected_reason()).show(getChildFragmentManager(), null);
            }
        });

        // This runs after the listeners are created but before any of them can fire, so every
        // request uses the argument value.
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }


        recyclerView.setAdapter(mineXunDanAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        swipeToLoadLayout.setTargetView(recyclerView);

        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false));


        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false));

        // The presenter takes uid, status, row count and offset in that order. Refresh always
        // starts at offset 0, and load-more uses getPage().
        swipeToLoadLayout.setOnRefreshListener(() -> mineXunDanPresenter.refresh(sharedPreferences.getString("uid", ""), status, defaultRows, 0));
        swipeToLoadLayout.setOnLoadMoreListener(() -> mineXunDanPresenter.loadMore(sharedPreferences.getString("uid", ""), status, defaultRows, getPage()));

        // Puts the layout into its refreshing state as the view is created.
        swipeToLoadLayout.setRefreshing(true);

        return view;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the component from the app component and injects the presenter and shared
        // preferences.
        DaggerMineXunDanComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Registers this fragment so the presenter can call refresh and loadMore.
        mineXunDanPresenter.registerView(this);
    }

    @Override
    public void refresh(List<SysMineSources> list) {
        // A null or empty result switches to the empty-state view. Current items remain in
        // sysMineSources and ids.
        if (list==null||list.size()==0){
            showNull(sysLayoutNullView,swipeToLoadLayout);
        }else {
            ids.clear();
            sysMineSources.clear();
            // setPage gets the raw count, including duplicates. For example, ids X, Y, X leave two
            // rows but call setPage(3, true).
            setPage(list.size(), true);
            for (SysMineSources sysMineSources1 : list) {
                if (!ids.contains(sysMineSources1.getS_id())) {
                    sysMineSources.add(sysMineSources1);
                    ids.add(sysMineSources1.getS_id());
                }
            }

            mineXunDanAdapter.setSysMineSources(sysMineSources);
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void loadMore(List<SysMineSources> list) {
        // The page advances by the raw size. Entries whose s_id is already listed are skipped.
        setPage(list.size(), false);
        for (SysMineSources sysMineSources1 : list) {
            if (!ids.contains(sysMineSources1.getS_id())) {
                sysMineSources.add(sysMineSources1);
                ids.add(sysMineSources1.getS_id());
            }
        }
        mineXunDanAdapter.setSysMineSources(sysMineSources);
        // Ends the load-more indicator after the adapter has been updated.
        swipeToLoadLayout.setLoadingMore(false);
    }
}

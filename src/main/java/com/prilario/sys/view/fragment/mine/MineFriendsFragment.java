/*
 * Shows a paged, pull-to-refresh list of friends for the stored account and the type passed in
 * through the arguments. The swipe layout's refresh and load-more listeners ask the injected
 * presenter for rows. The presenter answers through refresh and loadMore, which rebuild or extend
 * one shared list and hand it to the adapter. The ids set is kept in step with that list so a
 * nickname is added only once. An empty first page swaps the list for the null view, and clicking
 * that view starts loading again from offset 0.
 */
package com.prilario.sys.view.fragment.mine;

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
import com.prilario.sys.bean.mine.SysFriends;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.DaggerMineFriendsComponent;
import com.prilario.sys.presenter.mine.MineFriendsPresenter;
import com.prilario.sys.view.adapter.mine.MineFriendsAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.mine.IMineFriendsView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class MineFriendsFragment extends BaseFragment implements IMineFriendsView {

    /**
     * Read from the "type" argument in onCreateView and forwarded unchanged on every presenter
     * request; it stays null if no arguments were set.
     */
    private String type;

    private SwipeToLoadLayout swipeToLoadLayout;

    private RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter at creation; refresh and loadMore change it and then pass
     * it back through setSysFriends.
     */
    private List<SysFriends> sysFriendsList;

    private MineFriendsAdapter mineFriendsAdapter;

    private SysLayoutNullView sysLayoutNullView;

    /**
     * Nicknames already present in sysFriendsList, used to skip repeated entries; it is cleared
     * only by a non-empty refresh, so it carries over across load-more pages.
     */
    private Set<String> ids = new HashSet<>();

    /**
     * Stores type in the argument bundle, where onCreateView reads it back, including after the
     * fragment is recreated.
     */
    public static MineFriendsFragment newsInstance(String type) {
        MineFriendsFragment mineFriendsFragment = new MineFriendsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        mineFriendsFragment.setArguments(bundle);
        return mineFriendsFragment;
    }

    /**
     * Set by the members injector when setupComponent runs; the listeners and initData call it, so
     * it must be in place before any of them fire.
     */
    @Inject
    public MineFriendsPresenter mineFriendsPresenter;

    /**
     * Builds the screen's component on top of the app component and injects the presenter and the
     * shared preferences into this fragment.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerMineFriendsComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_friends, container, false);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        swipeToLoadLayout = view.findViewById(R.id.fragment_mine_friends_list);
        recyclerView = view.findViewById(R.id.fragment_mine_friends_recycle);
        sysLayoutNullView = view.findViewById(R.id.sys_null_view);
        // Retry from the empty state: hides the null view, shows the list again and requests the
        // first page, exactly as the pull-to-refresh listener does.
        sysLayoutNullView.setOnClickListener(v -> {
            sysLayoutNullView.hide();
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setRefreshing(true);
            mineFriendsPresenter.refresh(defaultRows, 0, sharedPreferences.getString("account", ""), type);
        });
        sysFriendsList = new ArrayList<>();
        // The adapter is given the same list instance that refresh and loadMore later fill.
        mineFriendsAdapter = new MineFriendsAdapter(getContext(), sysFriendsList);
        recyclerView.setAdapter(mineFriendsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeToLoadLayout.setTargetView(recyclerView);
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false));
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false));
        swipeToLoadLayout.setOnRefreshListener(() ->
        {
            mineFriendsPresenter.refresh(defaultRows, 0, sharedPreferences.getString("account", ""), type);
        });
        // Load-more continues from getPage(), which refresh and loadMore keep updated through
        // setPage.
        swipeToLoadLayout.setOnLoadMoreListener(() ->
                mineFriendsPresenter.loadData(defaultRows, getPage(), sharedPreferences.getString("account", ""), type)
        );
        // Both listeners are attached before this call, so the refreshing state starts with the
        // refresh callback already in place.
        swipeToLoadLayout.setRefreshing(true);
        return view;
    }

    /**
     * Replaces the whole list with a first page. setPage gets the raw batch size before duplicates
     * are dropped: a batch of 10 with two equal nicknames leaves 9 rows, but setPage still
     * receives 10. A null or empty batch does not clear the old rows; it only shows the null view
     * and hides the list.
     */
    @Override
    public void refresh(List<SysFriends> sysFriends) {
        if (sysFriends != null && sysFriends.size() != 0) {
            // ids and sysFriendsList are cleared together so the duplicate check starts fresh with
            // the new page.
            ids.clear();
            sysFriendsList.clear();
            setPage(sysFriends.size(), true);
            for (SysFriends item : sysFriends) {
                if (!ids.contains(item.getU_nickname())) {
                    sysFriendsList.add(item);
                    ids.add(item.getU_nickname());
                }
            }
            mineFriendsAdapter.setSysFriends(sysFriendsList);
        } else {
            sysLayoutNullView.show();
            swipeToLoadLayout.setVisibility(View.GONE);
        }
        // Runs on both paths so the refresh header stops in every case.
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Appends a further page and skips nicknames already shown on earlier pages; setPage receives
     * the raw batch size with false, where refresh passes true.
     */
    @Override
    public void loadMore(List<SysFriends> sysFriends) {
        setPage(sysFriends.size(), false);
        for (SysFriends item : sysFriends) {
            if (!ids.contains(item.getU_nickname())) {
                sysFriendsList.add(item);
                ids.add(item.getU_nickname());
            }
        }
        mineFriendsAdapter.setSysFriends(sysFriendsList);
        // Ends the load-more footer once the rows are appended.
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Registers this fragment with the presenter so the refresh and loadMore callbacks can reach
     * it.
     */
    @Override
    protected void initData() {
        mineFriendsPresenter.registerView(this);
    }
}

/*
 * Shows a paged, pull-to-refresh list of topics and passes user actions to an injected presenter,
 * which answers through refresh, loadData and good. onCreateView builds one shared sysTopicList
 * and an adapter over it, then starts a refresh of page 0. Scrolling to the bottom starts
 * load-more with getPage(). The ids set tracks every p_id in sysTopicList, so overlapping pages
 * never add a topic twice. setupComponent fills topicListPresenter, and initData registers this
 * fragment as the presenter's view.
 */
package com.prilario.sys.view.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.topic.DaggerTopicListComponent;
import com.prilario.sys.presenter.topic.TopicListPresenter;
import com.prilario.sys.view.activity.topic.PublishTopicActivity;
import com.prilario.sys.view.activity.topic.TopicContentActivity;
import com.prilario.sys.view.adapter.topic.TopicListAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.topic.ITopicListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class TopicListFragment extends BaseFragment implements ITopicListView {

    @Inject
    public TopicListPresenter topicListPresenter;
    /**
     * Mirrors the p_id of each topic in sysTopicList; it is cleared together with the list in
     * refresh.
     */
    private Set<String> ids = new HashSet<>();

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private SysLayoutNullView sysLayoutNullView;
    private List<SysTopic> sysTopicList;
    private TopicListAdapter topicListAdapter;


    @Override
    public void good(String pId) {
        for (SysTopic sysTopic : sysTopicList) {
            if (pId.equals(sysTopic.getP_id())) {
                sysTopic.setP_flaggood("1");
                sysTopic.setP_clickgood((Integer.valueOf(sysTopic.getP_clickgood()) + 1) + "");
            }
        }
        topicListAdapter.setSysTopicList(sysTopicList);
        showSuccessMessage("点赞成功");
    }

    @Override
    public void loadData(List<SysTopic> sysTopics) {
        // setPage gets the size as received, before duplicates are dropped, with false here where
        // refresh passes true.
        setPage(sysTopics.size(), false);
        for (SysTopic sysTopic : sysTopics) {
            if (ids.contains(sysTopic.getP_id())) {
                continue;
            }
            sysTopicList.add(sysTopic);
            ids.add(sysTopic.getP_id());
        }
        topicListAdapter.setSysTopicList(sysTopicList);
        // Ends the load-more footer that the scroll listener switched on.
        swipeToLoadLayout.setLoadingMore(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three screens below are started with request code 1; a result of 1 sets the layout
        // refreshing, which runs the refresh listener and reloads page 0.
        if (requestCode == 1 && resultCode == 1) {
            //刷新
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_list, container, false);
        swipeToLoadLayout = view.findViewById(R.id.fragment_topic_list);
        recyclerView = view.findViewById(R.id.fragment_topic_recycle);
        sysLayoutNullView = view.findViewById(R.id.sys_null_view);
        // Tapping the empty view hides it and calls the presenter directly as well as showing the
        // spinner.
        sysLayoutNullView.setOnClickListener(v -> {
            hideNull(sysLayoutNullView, swipeToLoadLayout);
            swipeToLoadLayout.setRefreshing(true);
            topicListPresenter.refresh(defaultRows, 0);
        });
        // Created once per view and shared by reference with the adapter; the click callbacks
        // index it by adapter position.
        sysTopicList = new ArrayList<>();
        topicListAdapter = new TopicListAdapter(getContext(), sysTopicList);
        topicListAdapter.setItemClickListener(new TopicListAdapter.ItemClickListener() {
            @Override
            public void comment(int position) {
                String id = sysTopicList.get(position).getP_id();
                String name = sysTopicList.get(position).getP_title();
                Intent intent = new Intent();
                intent.setClass(getContext(), TopicContentActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                startActivityForResult(intent, 1);
            }

            @Override
            public void good(int position) {
                // "0" means not yet liked; any other flag only shows a warning, so the presenter
                // is never asked twice for the same topic.
                if (sysTopicList.get(position).getP_flaggood().equals("0")) {
                    topicListPresenter.good(sysTopicList.get(position).getP_id());
                } else {
                    showWareMessage("您已点赞");
                }
            }

            @Override
            public void itemClick(int position) {
                String id = sysTopicList.get(position).getP_id();
                String name = sysTopicList.get(position).getP_title();
                Intent intent = new Intent();
                intent.setClass(getContext(), TopicContentActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                startActivityForResult(intent, 1);
            }

            @Override
            public void relay(int position) {
                // Unlike comment and itemClick, only the id is passed on to the publish screen.
                String id = sysTopicList.get(position).getP_id();
                Intent intent = new Intent();
                intent.setClass(getContext(), PublishTopicActivity.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 1);
            }
        });
        recyclerView.setAdapter(topicListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeToLoadLayout.setTargetView(recyclerView);
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false));
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 means downward; false from canScrollVertically means the list is
                    // at its end, checked only once scrolling stops.
                    boolean isBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                    if (isBottom) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Refresh always asks for page 0 with defaultRows, while load-more asks for the page from
        // getPage().
        swipeToLoadLayout.setOnRefreshListener(() -> topicListPresenter.refresh(defaultRows, 0));
        swipeToLoadLayout.setOnLoadMoreListener(() -> topicListPresenter.loadData(defaultRows, getPage()));
        //刷新，获取默认第一页
        swipeToLoadLayout.setRefreshing(true);
        return view;
    }

    @Override
    public void refresh(List<SysTopic> sysTopics) {
        // An empty or null result shows the empty view and keeps the current list;
        // setRefreshing(false) runs in both branches.
        if (sysTopics == null || sysTopics.size() == 0) {
            showNull(sysLayoutNullView, swipeToLoadLayout);
        } else {
            // Both are cleared first so the new page replaces the old list rather than being
            // appended.
            ids.clear();
            sysTopicList.clear();
            setPage(sysTopics.size(), true);
            for (SysTopic sysTopic : sysTopics) {
                if (ids.contains(sysTopic.getP_id())) {
                    continue;
                }
                sysTopicList.add(sysTopic);
                ids.add(sysTopic.getP_id());
            }

            topicListAdapter.setSysTopicList(sysTopicList);
        }
        swipeToLoadLayout.setRefreshing(false);

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The built component fills topicListPresenter on this fragment.
        DaggerTopicListComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        topicListPresenter.registerView(this);
    }
}

/*
 * Lists the posts published by the stored account in a paged, pull-to-refresh list backed by
 * MineTopicPresenter, and lets each row be opened, edited or deleted. The presenter callbacks
 * refresh, loadMore and delete all change the one sysTopics list shared with MineTopicAdapter. ids
 * holds the p_id of each row shown, so that later pages do not repeat posts. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy. A TopicEvent with status "1"
 * puts the list back into refreshing state.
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
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.topic.DaggerMineTopicComponent;
import com.prilario.sys.event.TopicEvent;
import com.prilario.sys.presenter.topic.MineTopicPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.mine.MineTopicAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.dialog.SelfDeleteDataManagerFragment;
import com.prilario.sys.view.iview.topic.IMineTopicView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineTopicActivity extends BaseActivity implements IMineTopicView {
    @Inject
    public MineTopicPresenter mineTopicPresenter;

    /**
     * The p_id of each post listed since the last non-empty refresh. delete() leaves entries in
     * place.
     */
    private Set<String> ids = new HashSet<>();
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;

    /**
     * The same list object given to the adapter. It is created as an ArrayList, so the cast below
     * holds.
     */
    private List<SysTopic> sysTopics;
    private MineTopicAdapter mineTopicAdapter;

    private SysLayoutNullView sysLayoutNullView;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerMineTopicComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBarId = R.id.mine_topic_top;
        setContentView(R.layout.activity_mine_topci);

        getCustomeTitleBar().setText("我发布的贴子");

        recyclerView = findViewById(R.id.mine_topic_recycle);
        swipeToLoadLayout = findViewById(R.id.mine_topic_list);
        sysLayoutNullView = findViewById(R.id.sys_null_view);
        sysLayoutNullView.setBack(getResources().getColor(R.color.line_color));
        // Retry from the empty state: it hides that view, shows the list again and requests offset
        // 0 for the stored account, which is an empty string if none is saved. This presenter
        // takes its arguments as rows, offset, account.
        sysLayoutNullView.setOnClickListener(view -> {
            sysLayoutNullView.hide();
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setRefreshing(true);
            mineTopicPresenter.refresh(defaultRows, 0, sharedPreferences.getString("account",""));
        });
        sysTopics = new ArrayList<>();

        mineTopicAdapter = new MineTopicAdapter(this, (ArrayList<SysTopic>) sysTopics);

        // Each callback receives a row position and looks the post up in sysTopics at call time.
        // itemClick and edit send the same "mine" flag and p_id and differ only in the screen they
        // open.
        mineTopicAdapter.setItemClickListener(new MineTopicAdapter.ItemClickListener() {
            @Override
            public void itemClick(int i) {
                Intent intent = new Intent();
                intent.setClass(MineTopicActivity.this, TopicContentActivity.class);
                intent.putExtra("mine","mine");
                intent.putExtra("id", sysTopics.get(i).getP_id());
                startActivity(intent);
            }

            @Override
            public void edit(int i) {
                Intent intent = new Intent();
                intent.setClass(MineTopicActivity.this, PublishTopicActivity.class);
                intent.putExtra("mine","mine");
                intent.putExtra("id", sysTopics.get(i).getP_id());
                startActivity(intent);
            }

            @Override
            public void delete(int i) {
                SelfDeleteDataManagerFragment selfDeleteDataManagerFragment = SelfDeleteDataManagerFragment.newInstance("确定要删除帖子");
                // The p_id is read before the dialog opens, so the request targets the tapped post
                // even if the list changes while the dialog is showing.
                String pId = sysTopics.get(i).getP_id();
                // The delete request goes out only after the dialog confirms. The presenter hands
                // the p_id back so delete() can remove that post's row on success.
                selfDeleteDataManagerFragment.setListener(v -> mineTopicPresenter.delete(pId));
                selfDeleteDataManagerFragment.show(getSupportFragmentManager(), null);
            }
        });

        recyclerView.setAdapter(mineTopicAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeToLoadLayout.setTargetView(recyclerView);
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false));
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(this).inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false));

        // Load-more passes getPage() as the offset; refresh always passes 0.
        swipeToLoadLayout.setOnLoadMoreListener(() -> mineTopicPresenter.loadMore(defaultRows, getPage(), sharedPreferences.getString("account","")));
        swipeToLoadLayout.setOnRefreshListener(() -> mineTopicPresenter.refresh(defaultRows, 0, sharedPreferences.getString("account","")));
        swipeToLoadLayout.setRefreshing(true);
        // Unregistered in onDestroy, so the bus stops delivering to, and holding, this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        mineTopicPresenter.registerView(this);
    }

    @Override
    public void refresh(List<SysTopic> sysTopicList) {
        // A null or empty first page shows the empty view and hides the list without clearing
        // sysTopics.
        if (sysTopicList == null || sysTopicList.size() == 0) {
            sysLayoutNullView.show();
            swipeToLoadLayout.setVisibility(View.GONE);
        } else {
            // Refresh replaces the list: ids and sysTopics are both cleared, so posts from older
            // pages drop out.
            ids.clear();
            sysTopics.clear();
            setPage(sysTopicList.size(), true);
            // A p_id repeated within the page is kept once, and the first occurrence wins.
            for (SysTopic sysTopic : sysTopicList) {
                if (!ids.contains(sysTopic.getP_id())) {
                    sysTopics.add(sysTopic);
                    ids.add(sysTopic.getP_id());
                }
            }
            mineTopicAdapter.setSysTopicList(sysTopics);
        }
        // Ends the refresh header on both branches.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void loadMore(List<SysTopic> sysTopicList) {
        setPage(sysTopicList.size(), false);
        // Posts whose p_id is already in ids are skipped. If the first page had P1 and P2 and this
        // one has P2 and P3, only P3 is appended.
        for (SysTopic sysTopic : sysTopicList) {
            if (!ids.contains(sysTopic.getP_id())) {
                sysTopics.add(sysTopic);
                ids.add(sysTopic.getP_id());
            }
        }
        mineTopicAdapter.setSysTopicList(sysTopics);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void delete(String pId) {
        // The message appears whether or not a matching row is found below.
        showSuccessMessage("删除成功");
        // Rows are removed by the deleted p_id. The p_id stays in ids, so a later load-more
        // won't re-add that post; only refresh clears ids.
        for (int j = 0; j < sysTopics.size(); j++) {
            // Only the first row with that p_id is removed. The break also stops the loop before
            // the later indices shift after the removal.
            if (pId.equals(sysTopics.get(j).getP_id())) {
                sysTopics.remove(j);
                break;
            }
        }
        // The adapter is handed the list again even when nothing was removed.
        mineTopicAdapter.setSysTopicList(sysTopics);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicEvent topicEvent) {
        // Any other status is ignored. The event only puts the list into refreshing state and does
        // not touch the rows here.
        if (topicEvent.getStatus().equals("1")) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }
}

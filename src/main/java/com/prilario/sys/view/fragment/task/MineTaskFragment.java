/*
 * Shows a paged, pull-to-refresh list of the account's own task entries, chosen by the status
 * argument. "已提交" queries with type "2" and opens an entry for viewing; any other status queries
 * with "1" and opens the task content. Refresh, load more and empty-view taps call the injected
 * presenter with the "account" preference, that type, defaultRows and getPage(). The presenter
 * answers through refresh and loadMore, which merge rows into one list shared with the adapter and
 * skip repeated L_id values. Between onCreateView and onDestroy the fragment listens on the
 * default EventBus, where a successful TaskPostEvent removes the matching entry. A result from the
 * view screen triggers a reload.
 */
package com.prilario.sys.view.fragment.task;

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
import com.prilario.sys.bean.task.SysMineTask;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerMineTaskComponent;
import com.prilario.sys.event.TaskPostEvent;
import com.prilario.sys.presenter.task.MineTaskPresenter;
import com.prilario.sys.view.activity.task.TaskContentActivity;
import com.prilario.sys.view.activity.task.TaskPostResultActivity;
import com.prilario.sys.view.activity.task.TaskPostViewActivity;
import com.prilario.sys.view.adapter.task.MineTaskAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.task.IMineTaskView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineTaskFragment extends BaseFragment implements IMineTaskView {
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    @Inject
    public MineTaskPresenter mineTaskPresenter;
    /**
     * Compared with "已提交" to choose query type "2" or "1" and to decide which screen a tapped row
     * opens.
     */
    private String status;
    private MineTaskAdapter mineTaskAdapter;
    /**
     * The adapter is built with this same instance; refresh, loadMore and onEvent change it, and
     * click positions index it.
     */
    private List<SysMineTask> sysMineTasks;
    /**
     * Holds the L_id of each row in sysMineTasks, so a repeated entry within a batch or on a later
     * page is skipped.
     */
    private Set<String>ids=new HashSet<>();
    private SysLayoutNullView sysLayoutNullView;

    public static MineTaskFragment newInatance(String status) {
        MineTaskFragment fragment = new MineTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadMore(List<SysMineTask> sysMineTasks) {
        // The raw batch size goes to setPage before deduplication: a page of 4 with one repeated
        // L_id passes 4 while 3 rows are added.
        setPage(sysMineTasks.size(), false);
        for (SysMineTask sysMineTask1:sysMineTasks){
            // Example: rows X and Y are shown and the page brings Y and Z; only Z is appended.
            if (!ids.contains(sysMineTask1.getL_id())){
                this.sysMineTasks.add(sysMineTask1);
                ids.add(sysMineTask1.getL_id());
            }
        }
        mineTaskAdapter.setSysMineTasks(this.sysMineTasks);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1, used when opening TaskPostViewActivity, together with result code 1
        // reloads, by the same setRefreshing start used in onCreateView; any other pair is
        // ignored.
        if (requestCode==1&&resultCode==1){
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
        View view = inflater.inflate(R.layout.fragment_mine_task, container, false);
        recyclerView = view.findViewById(R.id.fragment_mine_task_recycle);
        swipeToLoadLayout = view.findViewById(R.id.fragment_mine_task_list);
        sysLayoutNullView=view.findViewById(R.id.sys_null_view);
        // Paired with unregister in onDestroy; onEvent receives TaskPostEvent between the two.
        EventBus.getDefault().register(this);
        sysLayoutNullView.setOnClickListener(v -> {
            // Restarts from the first page and hides the empty view before asking the presenter
            // directly.
            page=0;
            hideNull(sysLayoutNullView,swipeToLoadLayout);
            swipeToLoadLayout.setRefreshing(true);
            // Type "2" is used only for status "已提交" and "1" for any other status; the account
            // falls back to "" when no preference is stored.
            mineTaskPresenter.refresh(sharedPreferences.getString("account", ""),status.equals("已提交")?"2":"1",defaultRows,getPage());
        });
        // status is read only inside listeners that run later, so setting it after the empty-view
        // listener is created still reaches them.
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
        sysMineTasks = new ArrayList<>();
        mineTaskAdapter = new MineTaskAdapter(getContext(), sysMineTasks);
        mineTaskAdapter.setItemClickListener(new MineTaskAdapter.ItemClickListener() {
            @Override
            public void toContent(int position) {
                // Submitted rows open TaskPostViewActivity keyed by the row's own L_id with
                // request code 1, so onActivityResult can reload; other rows open
                // TaskContentActivity in "mine_post" mode keyed by L_mission_id.
                if (status.equals("已提交")) {
                    //已提交
                    Intent intent = new Intent();
                    intent.setClass(getContext(), TaskPostViewActivity.class);
                    intent.putExtra("id", sysMineTasks.get(position).getL_id());
                    intent.putExtra("status_1",sysMineTasks.get(position).getL_status());
                    intent.putExtra("status", sysMineTasks.get(position).getL_mission_status());
                    intent.putExtra("number", sysMineTasks.get(position).getL_mission_number());

                    intent.putExtra("number_1", sysMineTasks.get(position).getL_number());
                    intent.putExtra("submit", sysMineTasks.get(position).getL_submit());
                    intent.putExtra("l_formula_examine", sysMineTasks.get(position).getL_formula_examine());
                    intent.putExtra("l_formula_submit", sysMineTasks.get(position).getL_formula_submit());
                    startActivityForResult(intent, 1);
                } else {
                    //待提交进行全查看
                    Intent intent = new Intent();
                    intent.setClass(getContext(), TaskContentActivity.class);
                    intent.putExtra("status_1",sysMineTasks.get(position).getL_status());
                    intent.putExtra("mine", "mine_post");
                    intent.putExtra("id", sysMineTasks.get(position).getL_mission_id());
                    intent.putExtra("status", sysMineTasks.get(position).getL_mission_status());
                    intent.putExtra("number", sysMineTasks.get(position).getL_mission_number());
                    intent.putExtra("number_1", sysMineTasks.get(position).getL_number());
                    startActivity(intent);
                }
            }

            @Override
            public void todoClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("number", sysMineTasks.get(position).getL_number());
                intent.putExtra("mid", sysMineTasks.get(position).getL_mission_id());
                intent.setClass(getContext(), TaskPostResultActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mineTaskAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeToLoadLayout.setTargetView(recyclerView);
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_header,swipeToLoadLayout,false));
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_footer,swipeToLoadLayout,false));
        // Load more keeps page as earlier setPage calls left it, so it continues after the rows
        // already loaded.
        swipeToLoadLayout.setOnLoadMoreListener(() -> mineTaskPresenter.loadMore(sharedPreferences.getString("account", ""),status.equals("已提交")?"2":"1",defaultRows,getPage()));
        swipeToLoadLayout.setOnRefreshListener(() -> {
            // A pull to refresh resets page so getPage() starts again from the first page.
            page=0;
            mineTaskPresenter.refresh(sharedPreferences.getString("account", ""),status.equals("已提交")?"2":"1",defaultRows,getPage());
        });
        // Set after the adapter and all listeners exist, so the first load starts with everything
        // in place.
        swipeToLoadLayout.setRefreshing(true);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the list and the adapter can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskPostEvent taskPostEvent){
        // Only status "ok" acts: the first row whose L_mission_id equals the event id is removed,
        // and when no row matches the list stays unchanged.
        if (taskPostEvent.getStatus().equals("ok")){
            int k=-1;
            for (int i=0;i<sysMineTasks.size();i++){
                if (sysMineTasks.get(i).getL_mission_id().equals(taskPostEvent.getId())){
                    k=i;
                    break;
                }
            }
            if (k>=0){
                sysMineTasks.remove(k);
                mineTaskAdapter.setSysMineTasks(sysMineTasks);
            }
        }
    }

    /**
     * 刷新
     */
    @Override
    public void refresh(@Nullable List<SysMineTask> sysMineTasks) {
        // A null or empty answer shows the empty view and keeps the current rows and ids.
        if (sysMineTasks==null||sysMineTasks.size()==0){
            showNull(sysLayoutNullView,swipeToLoadLayout);
        }else{
            // Clearing first makes the new first page replace the rows rather than extend them.
            ids.clear();
            this.sysMineTasks.clear();
            setPage(sysMineTasks.size(),true);
            for (SysMineTask sysMineTask1:sysMineTasks){
                if (!ids.contains(sysMineTask1.getL_id())){
                    this.sysMineTasks.add(sysMineTask1);
                    ids.add(sysMineTask1.getL_id());
                }
            }
            mineTaskAdapter.setSysMineTasks(this.sysMineTasks);
        }
        // Runs in both branches, so the header indicator always stops.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected void initData() {
        // Connects the presenter to this view so its results reach refresh and loadMore.
        mineTaskPresenter.registerView(this);
    }



    @Override
    protected void setupComponent(@NonNull AppComponent appComponent) {
        // Builds the screen's component on the app component and injects the presenter and
        // sharedPreferences.
        DaggerMineTaskComponent.builder().appComponent(appComponent).build().inject(this);
    }

}

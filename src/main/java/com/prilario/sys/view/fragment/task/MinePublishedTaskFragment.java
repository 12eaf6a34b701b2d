/*
 * Shows a paged, pull-to-refresh list of tasks published by the signed-in account, filtered by the
 * status passed to newInstance. The SwipeToLoadLayout refresh and load-more gestures ask the
 * injected presenter for a page, and so does a tap on the empty view. Each request passes
 * defaultRows, getPage(), the status filter and the "account" value from sharedPreferences. The
 * presenter answers through refresh and loadMore. Both merge rows into one list shared with the
 * adapter, and the ids set drops any task whose M_id is already shown. setupComponent must inject
 * the presenter, and initData must register this view, before any load can work.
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
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerMinePublishedTaskComponent;
import com.prilario.sys.presenter.task.MinePublishedTaskPresenter;
import com.prilario.sys.view.activity.task.TaskContentActivity;
import com.prilario.sys.view.adapter.task.MinePublishedTaskAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.dialog.ReasonFragment;
import com.prilario.sys.view.iview.task.IMinePublishedTaskView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class MinePublishedTaskFragment extends BaseFragment implements IMinePublishedTaskView {

    @Inject
    public MinePublishedTaskPresenter minePublishedTaskPresenter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private SysLayoutNullView sysLayoutNullView;
    private RecyclerView recyclerView;
    /**
     * Read from the "status" argument in onCreateView; the value "0" is sent to the presenter as
     * an empty string.
     */
    private String status;
    private MinePublishedTaskAdapter minePublishedTaskAdapter;
    /**
     * Handed to the adapter when it is built; refresh and loadMore change this same instance, and
     * click positions index it directly.
     */
    private List<SysTask> sysTasks;
    /**
     * Holds the M_id of every task in sysTasks, so a task repeated within a batch or across pages
     * is added only once.
     */
    private Set<String>ids=new HashSet<>();

    public static MinePublishedTaskFragment newInstance(String status) {
        MinePublishedTaskFragment fragment = new MinePublishedTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadMore(List<SysTask> sysTasks) {
        // The raw batch size goes to setPage before duplicates are dropped: a batch of 3 holding
        // one M_id already shown passes 3 but appends 2.
        setPage(sysTasks.size(), false);
        for (SysTask sysTask1:sysTasks){
            // Example: the list shows A and B and the page returns B and C; only C is appended,
            // giving A, B, C.
            if (!ids.contains(sysTask1.getM_id())){
                this.sysTasks.add(sysTask1);
                ids.add(sysTask1.getM_id());
            }
        }
        minePublishedTaskAdapter.setSysTasks(this.sysTasks);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_published_task, container, false);
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
        swipeToLoadLayout = view.findViewById(R.id.fragment_mine_published_task_list);
        recyclerView = view.findViewById(R.id.fragment_mine_published_task_recycle);
        sysLayoutNullView=view.findViewById(R.id.sys_null_view);
        sysLayoutNullView.setOnClickListener(v -> {
            // Resets page so getPage() asks for the first page; this path also sets the layout
            // refreshing and calls the presenter directly.
            page=0;
            swipeToLoadLayout.setRefreshing(true);
            // Status "0" becomes "", and any other value passes through unchanged; the account
            // falls back to "" when no "account" preference is stored.
            minePublishedTaskPresenter.refresh(defaultRows,getPage(),status.equals("0")?"":status,sharedPreferences.getString("account",""));
        });
        sysTasks=new ArrayList<>();
        minePublishedTaskAdapter = new MinePublishedTaskAdapter(getContext(), sysTasks);
        minePublishedTaskAdapter.setItemClickListener(new MinePublishedTaskAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent=new Intent();
                intent.setClass(getContext(),TaskContentActivity.class);
                intent.putExtra("name",sysTasks.get(position).getM_title());
                intent.putExtra("id",sysTasks.get(position).getM_id());
                intent.putExtra("number",sysTasks.get(position).getM_number());
                intent.putExtra("status",sysTasks.get(position).getM_status());
                // Only status "1", "2" and "3" pick a "mine" extra and open TaskContentActivity; a
                // tap on a row with any other status does nothing.
                if(sysTasks.get(position).getM_status().equals("1")){
                    intent.putExtra("mine","mine_jinxingzhong");
                    startActivity(intent);
                }else if(sysTasks.get(position).getM_status().equals("2")){
                    intent.putExtra("mine","mine_yiguoqi");
                    startActivity(intent);
                }else if (sysTasks.get(position).getM_status().equals("3")){
                    intent.putExtra("mine","mine_yiwancheng");
                    startActivity(intent);
                }

            }

            @Override
            public void unPass(int position) {
                // Opens a dialog titled "原因" with the task's rejected reason, shown on this
                // fragment's child fragment manager with no tag.
                ReasonFragment.newInstance("原因",sysTasks.get(position).getM_rejected_reason()).show(getChildFragmentManager(),null);
            }

        });
        recyclerView.setAdapter(minePublishedTaskAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeToLoadLayout.setTargetView(recyclerView);
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_footer,swipeToLoadLayout,false));
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_header,swipeToLoadLayout,false));
        swipeToLoadLayout.setOnRefreshListener(() -> {
            // A pull always restarts from the first page, the same as the empty-view tap.
            page=0;
            minePublishedTaskPresenter.refresh(defaultRows,getPage(),status.equals("0")?"":status,sharedPreferences.getString("account",""));
        });
        // Load more does not reset page, so it continues from the position that earlier setPage
        // calls recorded.
        swipeToLoadLayout.setOnLoadMoreListener(() -> minePublishedTaskPresenter.loadMore(defaultRows,getPage(),status.equals("0")?"":status,sharedPreferences.getString("account","")));
        // Set last, after the adapter and all listeners exist, so the first load starts with
        // everything in place.
        swipeToLoadLayout.setRefreshing(true);
        return view;
    }


    /**
     * 刷新
     */
    @Override
    public void refresh(@Nullable List<SysTask> sysTasks) {
        // A null or empty answer shows the empty view and leaves the current rows and ids as they
        // were.
        if (sysTasks == null||sysTasks.size()==0) {
            showNull(sysLayoutNullView,swipeToLoadLayout);
        } else {
            // Clearing first makes the new first page replace the old rows, so old ids cannot
            // block tasks that return.
            ids.clear();
            this.sysTasks.clear();
            setPage(sysTasks.size(), true);
            for (SysTask sysTask1:sysTasks){
                if (!ids.contains(sysTask1.getM_id())){
                    this.sysTasks.add(sysTask1);
                    ids.add(sysTask1.getM_id());
                }
            }
            minePublishedTaskAdapter.setSysTasks(this.sysTasks);
        }
        swipeToLoadLayout.setRefreshing(false);

    }

    @Override
    protected void initData() {
        // Links the presenter to this view so its results reach refresh and loadMore.
        minePublishedTaskPresenter.registerView(this);
    }



    @Override
    protected void setupComponent(@NonNull AppComponent appComponent) {
        // Builds the screen's component on top of the app component and injects the presenter and
        // sharedPreferences.
        DaggerMinePublishedTaskComponent.builder().appComponent(appComponent).build().inject(this);
    }

}

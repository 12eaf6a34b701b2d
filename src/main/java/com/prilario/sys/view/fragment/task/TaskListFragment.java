/*
 * Shows a paged, pull-to-refresh list of tasks for one category id. onCreateView builds the list
 * and asks the presenter for page 0. The presenter answers through refresh, which replaces the
 * list, or through loadData, which appends a page. Both callbacks skip tasks whose id is already
 * in the ids set, so no id appears twice. Pulling down does not call the presenter; it posts a
 * TaskEvent with the category id and status "1" on the default EventBus. Tapping a row opens the
 * task's detail screen with its id, title, number and status.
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
import com.prilario.sys.dagger.component.task.DaggerTaskListComponent;
import com.prilario.sys.event.TaskEvent;
import com.prilario.sys.presenter.task.TaskListPresenter;
import com.prilario.sys.view.activity.task.TaskContentActivity;
import com.prilario.sys.view.adapter.task.TaskListAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.task.ITaskListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TaskListFragment extends BaseFragment implements ITaskListView {

    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private TaskListAdapter taskListAdapter;
    private List<SysTask> sysTaskList;
    private SysLayoutNullView sysLayoutNullView;

    @Inject
    public TaskListPresenter taskListPresenter;

    private String id;
    /**
     * Ids of the tasks currently in sysTaskList; it is cleared together with the list on refresh
     * so the two stay in step.
     */
    private Set<String> ids = new HashSet<>();

    public static TaskListFragment newInstance(String id) {
        TaskListFragment taskListFragment = new TaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        taskListFragment.setArguments(bundle);
        return taskListFragment;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerTaskListComponent
                .builder()
                .appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void loadData(List<SysTask> list) {
        // setPage gets the size of the received page before duplicates are filtered out.
        setPage(list.size(),false);
        // For example, if the list holds A and B and the page brings B and C, only C is appended.
        for (SysTask sysTask : list){
            if (!ids.contains(sysTask.getM_id())){
                sysTaskList.add(sysTask);
                ids.add(sysTask.getM_id());
            }
        }
        taskListAdapter.setSysTaskList(sysTaskList);
        // Stops the footer spinner started by the load-more listener.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_list,container,false);
        swipeToLoadLayout = view.findViewById(R.id.fragment_task_list);
        swipeToLoadLayout.setClickable(false);
        recyclerView = view.findViewById(R.id.fragment_task_list_recycle);
        sysLayoutNullView = view.findViewById(R.id.sys_null_view);
        sysLayoutNullView.setOnClickListener((v)->{
            // Retry from the empty view: hides it, requests the first page again, and relies on
            // refresh to close the dialog.
            page = 0;
            showProgressDialog("加载中");
            hideNull(sysLayoutNullView,swipeToLoadLayout);
            taskListPresenter.refresh(id,getPage(), defaultRows);
        });
        sysTaskList = new ArrayList<>();
        taskListAdapter = new TaskListAdapter(getContext(),sysTaskList);
        // The position indexes sysTaskList, the same list the adapter was given.
        taskListAdapter.setItemClickListener((int position)->{
            Intent intent = new Intent();
            intent.setClass(getContext(), TaskContentActivity.class);
            intent.putExtra("id",sysTaskList.get(position).getM_id());
            intent.putExtra("name",sysTaskList.get(position).getM_title());
            intent.putExtra("number",sysTaskList.get(position).getM_number());
            intent.putExtra("status",sysTaskList.get(position).getM_status());
            startActivity(intent);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(taskListAdapter);
        swipeToLoadLayout.setTargetView(recyclerView);
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(getContext()).inflate(com.prilario.sys.R.layout.layout_google_hook_header, swipeToLoadLayout, false));
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(getContext()).inflate(com.prilario.sys.R.layout.layout_google_hook_footer, swipeToLoadLayout, false));
        // The spinner started here is stopped only in refresh, once refresh results come back.
        swipeToLoadLayout.setOnRefreshListener(()->{
            swipeToLoadLayout.setRefreshing(true);
            TaskEvent taskEvent = new TaskEvent();
            taskEvent.setCataId(id);
            taskEvent.setStatus("1");
            EventBus.getDefault().post(taskEvent);
        });
        swipeToLoadLayout.setOnLoadMoreListener(()->{
            swipeToLoadLayout.setLoadingMore(true);
            taskListPresenter.loadMore(id,getPage(), defaultRows);
        });
        // id must be read before the first request below; the listeners read it only when they
        // fire.
        if (getArguments() != null){
            id = getArguments().getString("id");
        }
        taskListPresenter.refresh(id,0,defaultRows);
        return view;
    }

    @Override
    public void refresh(List<SysTask> list) {
        // A null or empty answer shows the empty view and keeps the previously shown items.
        if (list == null || list.size() == 0){
            showNull(sysLayoutNullView,swipeToLoadLayout);
        }else {
            // Clearing the set as well as the list lets the new first page contain ids that were
            // seen before.
            ids.clear();
            sysTaskList.clear();
            setPage(list.size(),true);
            for (SysTask sysTask : list){
                if (!ids.contains(sysTask.getM_id())){
                    sysTaskList.add(sysTask);
                    ids.add(sysTask.getM_id());
                }
            }
            taskListAdapter.setSysTaskList(sysTaskList);
        }
        // The spinner and the retry's loading dialog are stopped in both branches.
        swipeToLoadLayout.setRefreshing(false);
        hideProgressDialog();
    }


    @Override
    protected void initData() {
        taskListPresenter.registerView(this);
    }
}

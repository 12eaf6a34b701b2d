/*
 * One pager page listing tasks of one type, with loading driven partly by EventBus. onViewCreated
 * reads the type id and page position, wires the adapter and calls refreshTask(id). That result
 * arrives in setTask, which replaces the list and resets page to 1. An IndexTaskEvent makes
 * loadData request the next page of 7 through loadTask. That result arrives in setLoadTask, which
 * appends only tasks whose m_id is new and stops the event's load-more spinner. Both result paths
 * ask the WrapContentHeightViewPager to re-measure this page. The fragment is registered with
 * EventBus from onCreate to onDestroy.
 */
package com.prilario.sys.view.fragment.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prilario.sys.R;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.bean.start.SysBanner;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.bean.task.SysTaskType;
import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.start.index.DaggerIndexTaskFragmentComponent;
import com.prilario.sys.event.IndexTaskEvent;
import com.prilario.sys.presenter.start.IndexTaskPresnter;
import com.prilario.sys.view.activity.task.TaskContentActivity;
import com.prilario.sys.view.adapter.index.IndexTaskAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.start.IIndexView;
import com.prilario.sys.view.view.ScrollLinearLayoutManager;
import com.prilario.sys.view.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @className IndexTaskFragment
 * @description 任务类型 与 ViewPager 关联
 */
public class IndexTaskFragment extends BaseFragment implements IIndexView {

    //作业项
    private RecyclerView listViewNoScroll;
    /**
     * The task type id from the "id" argument. It is sent with every refreshTask and loadTask
     * call.
     */
    private String id;

    /**
     * This page's pager index from "position", used with setObjectForPosition.
     */
    private int position;
    private WrapContentHeightViewPager contentHeightViewPager;
    private SysLayoutNullView sysLayoutNullView;

    @Inject
    public IndexTaskPresnter indexPresenter;
    private List<SysTask> sysTaskList;
    private IndexTaskAdapter indexTaskAdapter;
    /**
     * The most recent load-more event. setLoadTask ignores results until one has arrived, and uses
     * its SwipeToLoadLayout to stop the spinner.
     */
    private IndexTaskEvent indexTaskEvent;

    /**
     * The pager is kept only in a field. After recreation it is null and the height updates in
     * setTask and setLoadTask are skipped.
     */
    public static IndexTaskFragment newInstance(WrapContentHeightViewPager multiShapeView, String sex, int id) {
        IndexTaskFragment fragmentAlertDialog = new IndexTaskFragment();
        fragmentAlertDialog.contentHeightViewPager = multiShapeView;
        Bundle bundle = new Bundle();
        bundle.putString("id", sex);
        bundle.putInt("position", id);
        fragmentAlertDialog.setArguments(bundle);
        return fragmentAlertDialog;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerIndexTaskFragmentComponent.builder()
                .appComponent(appComponent)
                .build().inject(this);
    }

    /**
     * Runs on the main thread. Every registered IndexTaskFragment receives the same event, so each
     * page requests the next page for its own id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(IndexTaskEvent indexTaskEvent) {
        this.indexTaskEvent = indexTaskEvent;
        // Asks for page getPage() with a page size of 7 for this type.
        indexPresenter.loadTask(id, getPage(), 7);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the fragment's whole lifetime, not its view's, and is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        page = 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_task, container, false);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps EventBus from holding this fragment and
        // delivering events to it after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listViewNoScroll = (RecyclerView) view.findViewById(R.id.fragment_index_task_list);
        sysLayoutNullView = (SysLayoutNullView) view.findViewById(R.id.sys_null_view);
        // Retry: the empty view is hidden and the list shown, then the first page is reloaded with
        // refreshTask, not loadTask.
        sysLayoutNullView.setOnClickListener(l -> {
            sysLayoutNullView.hide();
            listViewNoScroll.setVisibility(View.VISIBLE);
            indexPresenter.refreshTask(id);
        });
        if (getArguments() != null) {
            id = getArguments().getString("id");
            position = getArguments().getInt("position");
            sysTaskList = new ArrayList<>();
            indexTaskAdapter = new IndexTaskAdapter(getContext(), sysTaskList);
            // The lambda's position parameter is the tapped row index and shadows the
            // page-position field. The activity receives that row's m_id, m_title and m_status.
            indexTaskAdapter.setIndexTaskItemClick(position -> {
                Intent intent = new Intent();
                intent.setClass(getContext(), TaskContentActivity.class);
                intent.putExtra("id", sysTaskList.get(position).getM_id());
                intent.putExtra("name", sysTaskList.get(position).getM_title());
                intent.putExtra("status", sysTaskList.get(position).getM_status());
                startActivity(intent);
            });
            listViewNoScroll.setLayoutManager(new ScrollLinearLayoutManager(getContext()));
            listViewNoScroll.setAdapter(indexTaskAdapter);
            // Initial load. Its result comes back through setTask.
            indexPresenter.refreshTask(id);
        }
    }

    @Override
    protected void initData() {
        // Registers this fragment as the presenter's view so refresh and load results reach
        // setTask and setLoadTask.
        indexPresenter.registerView(this);

    }

    @Override
    public void setSources(List<SysSources> sysSources) {

    }

    @Override
    public void setTask(List<SysTask> sysTasks) {
        // A refresh restarts paging, so the next load-more continues from page 1's state.
        page = 1;
        // An empty or null refresh shows the empty view and hides the list. Older rows stay in
        // sysTaskList.
        if (sysTasks == null || sysTasks.size() == 0) {
            sysLayoutNullView.show();
            listViewNoScroll.setVisibility(View.GONE);
        } else {
            // Replaced in place so the adapter and click lambda keep sharing the same list.
            sysTaskList.clear();
            sysTaskList.addAll(sysTasks);
            indexTaskAdapter.setSysTaskList(sysTaskList);
        }
        if (contentHeightViewPager != null) {
            contentHeightViewPager.setObjectForPosition(getView(), position);
        }
    }

    @Override
    public void setBanner(List<SysBanner> sysBanners) {

    }

    @Override
    public void setForum(List<SysTopic> sysForums) {

    }

    @Override
    public void setActivity(List<SysConsult> sysActivities) {

    }

    @Override
    public void setTaskType(List<SysTaskType> sysTaskTypes, List<SysTask> sysTasks) {

    }

    @Override
    public void setSourcesType(List<SysSourcesType> sysSourcesTypes, List<SysSources> sysSourcesList) {

    }

    @Override
    public void setLoadTask(List<SysTask> sysTasks) {
        // Load-more results are dropped until loadData has stored an event.
        if (indexTaskEvent != null) {
            setPage(sysTasks.size(), false);
            // A short last page is asked for again on the next pull; rows already shown are skipped.
            Set<String> ids = new HashSet<>();
            for (SysTask sysTask : sysTaskList) {
                ids.add(sysTask.getM_id());
            }
            // ids.add returns false for an id already present. With rows a, b, c shown and a page
            // of c, d, only d is appended. Repeats within the same page are dropped too.
            for (SysTask sysTask : sysTasks) {
                if (ids.add(sysTask.getM_id())) {
                    sysTaskList.add(sysTask);
                }
            }
            indexTaskAdapter.setSysTaskList(sysTaskList);
            // Stops the load-more indicator of the layout carried by the event, if it has one.
            if (indexTaskEvent.getSwipeToLoadLayout() != null) {
                indexTaskEvent.getSwipeToLoadLayout().setLoadingMore(false);
            }
            // Re-measure after appending, since the list grew.
            if (contentHeightViewPager != null) {
                contentHeightViewPager.setObjectForPosition(getView(), position);
            }
        }
    }
}

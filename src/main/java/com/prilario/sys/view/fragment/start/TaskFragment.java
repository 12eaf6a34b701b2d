/*
 * Shows the task home tab: a horizontal RecyclerView of task types over a ViewPager with one
 * TaskListFragment per type. onViewCreated wires the strip and the search image and makes the
 * first type request. loadType then rebuilds the pager and opens the page whose c_id matches
 * cataId. A TaskEvent with status "1", received through EventBus while the fragment is registered,
 * repeats the request and records a new cataId. Registration starts in onCreateView and ends in
 * onDestroy, and the presenter must be injected by setupComponent and registered by initData
 * before onViewCreated calls it.
 */
package com.prilario.sys.view.fragment.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prilario.sys.R;
import com.prilario.sys.bean.task.SysTaskType;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.task.DaggerTaskComponent;
import com.prilario.sys.event.TaskEvent;
import com.prilario.sys.presenter.task.TaskPresenter;
import com.prilario.sys.view.activity.task.TaskSearchActivity;
import com.prilario.sys.view.adapter.CustomFragmentAdapter;
import com.prilario.sys.view.adapter.index.IndexTypeAdapter;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.task.TaskListFragment;
import com.prilario.sys.view.iview.task.ITaskView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主要的任务界面
 */
public class TaskFragment extends BaseFragment implements ITaskView {

    /**
     * The category c_id to open after the next type load. Only a TaskEvent sets it; a null or
     * empty value leaves position unchanged.
     */
    private String cataId;

    private ViewPager viewPager;

    private CustomFragmentAdapter customFragmentAdapter;

    private RecyclerView recyclerView;

    private ImageView searchImage;

    /**
     * Starts as the empty list given to the adapter; loadType then points this field at the list
     * it receives.
     */
    private List<SysTaskType> sysTaskTypes;

    private List<Fragment> taskListFragments;

    /**
     * The page to open after a load. Only loadType changes it, when a type's c_id equals cataId;
     * otherwise it keeps its last value.
     */
    private int position = 0;

    private IndexTypeAdapter<SysTaskType> taskTypeAdapter;

    @Inject
    public TaskPresenter taskPresenter;

    public static TaskFragment newInstance(String param1,String param2) {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs only when position is below the adapter's item count. If both children are laid out, it
     * scrolls by half the difference between the left edges of the child at position - first and
     * the child at last - position; otherwise it scrolls to position.
     * Example: first 0, last 4, position 1, items 100px wide: lefts 100 and 300, so it scrolls by
     * -100. Unlike the sources version, it does not store position.
     */
    private void scrollToCenter(int position,RecyclerView.Adapter adapter,RecyclerView rv,LinearLayoutManager manager) {
        if(position<adapter.getItemCount()){
            int firstPosition = manager.findFirstVisibleItemPosition();
            int lastPosition = manager.findLastVisibleItemPosition();
            View child = rv.getChildAt(position - firstPosition);
            View lastChild = rv.getChildAt(lastPosition - position);
            if (child == null || lastChild == null) {
                rv.smoothScrollToPosition(position);
                return;
            }
            int center = child.getLeft();
            int lastCenter = lastChild.getLeft();
            int moveX = (center - lastCenter)/2;
            rv.smoothScrollBy(moveX, 0);
        }
    }

    @Override
    public void loadType(List<SysTaskType> data) {
        // The received list itself is kept and passed to the adapter, without a copy.
        sysTaskTypes = data;

        taskTypeAdapter.setTaskTypeList(sysTaskTypes);

        taskListFragments = new ArrayList<>();
        for (int i = 0; i < sysTaskTypes.size(); i++) {
            // If several types share the c_id, the last match wins, because the loop keeps going
            // after a match.
            if(cataId!=null&&!cataId.equals("")) {
                if(sysTaskTypes.get(i).getC_id().equals(cataId))
                    position = i;
            }
            //主要提供类别ID值
            TaskListFragment taskListFragment = TaskListFragment.newInstance(sysTaskTypes.get(i).getC_id());
            taskListFragments.add(taskListFragment);
        }
        // A new adapter is built on every load, so each load replaces all pages.
        customFragmentAdapter = new CustomFragmentAdapter(getFragmentManager(), taskListFragments);
        viewPager.setAdapter(customFragmentAdapter);
        // Clearing first stops repeated loads from stacking one more listener per load.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bound check skips a page index that the strip has no item for.
                if(taskTypeAdapter!=null&&position<taskTypeAdapter.getItemCount()) {
                    taskTypeAdapter.setSelectedItem(position);
                    scrollToCenter(position,taskTypeAdapter,recyclerView,(LinearLayoutManager) recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Set after the listener is attached, so a change to the matched page also reaches the
        // strip's selection and centering.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so TaskEvents reach refresh only between
        // these two callbacks.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_task,container,false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(TaskEvent taskEvent){
        if(taskEvent.getStatus().equals("1")) {
            taskPresenter.getType();
            cataId = taskEvent.getCataId();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView=view.findViewById(R.id.fragment_task_type_rescycle);
        viewPager=view.findViewById(R.id.fragment_task_viewpager);
        searchImage=view.findViewById(R.id.fragment_task_search);

        // The adapter shows this empty list until loadType supplies data.
        sysTaskTypes=new ArrayList<>();

        taskTypeAdapter=new IndexTypeAdapter<>(getContext(),sysTaskTypes);
        recyclerView.setAdapter(taskTypeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Tapping a type selects it, switches the page and centers it. The lambda parameter
        // shadows the position field, which stays unchanged here.
        taskTypeAdapter.setIndexTypeItemClick(position -> {
            taskTypeAdapter.setSelectedItem(position);
            viewPager.setCurrentItem(position);
            //定位
            scrollToCenter(position,taskTypeAdapter,recyclerView,(LinearLayoutManager) recyclerView.getLayoutManager());
        });

        searchImage.setOnClickListener(view1 -> {
            Intent intent=new Intent();
            intent.setClass(getContext(), TaskSearchActivity.class);
            startActivity(intent);
        });

        // Runs last, after the adapter, pager and listeners are set up, because loadType uses all
        // of them.
        taskPresenter.getType();
    }

    @Override
    protected void initData() {
        taskPresenter.registerView(this);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerTaskComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
}

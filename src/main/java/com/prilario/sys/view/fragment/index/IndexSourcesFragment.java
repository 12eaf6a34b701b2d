/*
 * One page of a WrapContentHeightViewPager that lists sources of one type. onCreateView reads the
 * type id and page position from the arguments, builds the adapter over a shared list and asks
 * IndexSourcePresnter to loadSources(id). The presenter answers through setSources, which either
 * fills the list or shows the empty view. setSources then asks the pager to measure this page's
 * view at its position. Tapping the empty view retries the load, and tapping a row opens
 * SourcesContentActivity for that source. The other IIndexView callbacks do nothing here.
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
import com.prilario.sys.dagger.component.start.index.DaggerIndexSourcesFragmentComponent;
import com.prilario.sys.presenter.start.IndexSourcePresnter;
import com.prilario.sys.view.activity.sources.SourcesContentActivity;
import com.prilario.sys.view.adapter.index.IndexSourcesAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.start.IIndexView;
import com.prilario.sys.view.view.ScrollLinearLayoutManager;
import com.prilario.sys.view.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @className IndexSourcesFragment
 * @description 资料类型 与 ViewPager 关联
 */
public class IndexSourcesFragment extends BaseFragment implements IIndexView {

    //资料
    private RecyclerView recyclerView;

    /**
     * The source type id read from the "id" argument. It is passed to every loadSources call,
     * including retries.
     */
    private String id;
    /**
     * This page's index in the pager, read from "position". It is handed to setObjectForPosition
     * so the pager knows which page's view changed.
     */
    private int position;

    /**
     * Held per instance and set by newInstance.
     */
    private WrapContentHeightViewPager wrapContentHeightViewPager;

    /**
     * Set by Dagger through setupComponent. The presenter must be registered with registerView
     * before its results can reach setSources.
     */
    @Inject
    public IndexSourcePresnter indexPresenter;
    private SysLayoutNullView sysLayoutNullView;

    /**
     * This list object is shared with the adapter and the row-click lambda. It is cleared and
     * refilled in place and never replaced.
     */
    private List<SysSources> sysSourcesList;
    private IndexSourcesAdapter indexSourcesAdapter;

    /**
     * Stores sex under "id" and id under "position". The pager is kept only in the instance field,
     * not in the Bundle.
     */
    public static IndexSourcesFragment newInstance(WrapContentHeightViewPager multiShapeView, String sex, int id) {
        IndexSourcesFragment fragmentAlertDialog = new IndexSourcesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", sex);
        bundle.putInt("position", id);
        fragmentAlertDialog.setArguments(bundle);
        fragmentAlertDialog.wrapContentHeightViewPager = multiShapeView;
        return fragmentAlertDialog;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the fragment component on top of the app component and injects indexPresenter and
        // sharedPreferences into this instance.
        DaggerIndexSourcesFragmentComponent.builder()
                .appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_sources, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_index_sources_list);
        sysLayoutNullView = (SysLayoutNullView) view.findViewById(R.id.sys_null_view);
        // Retry: the empty view is hidden and the list shown again before reloading with the same
        // id. The lambda runs only on a later tap, by which time id has been read from the
        // arguments below.
        sysLayoutNullView.setOnClickListener(l -> {
            sysLayoutNullView.hide();
            recyclerView.setVisibility(View.VISIBLE);
            indexPresenter.loadSources(id);
        });
        // Without arguments no list or adapter is created and nothing is loaded.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            position = getArguments().getInt("position");
            sysSourcesList = new ArrayList<>();
            indexSourcesAdapter = new IndexSourcesAdapter(getContext(), sysSourcesList);
            // The lambda's position parameter is the tapped row index and shadows the
            // page-position field. Row 2 reads sysSourcesList.get(2).
            indexSourcesAdapter.setIndexSourcesListener(position -> {
                Intent intent = new Intent();
                intent.setClass(getContext(), SourcesContentActivity.class);
                intent.putExtra("id", sysSourcesList.get(position).getR_id());
                intent.putExtra("number", sysSourcesList.get(position).getR_number());
                startActivity(intent);
            });
            recyclerView.setAdapter(indexSourcesAdapter);
            recyclerView.setLayoutManager(new ScrollLinearLayoutManager(getContext()));
            // First load. Its result comes back through setSources.
            indexPresenter.loadSources(id);
        }
        return view;
    }

    @Override
    protected void initData() {
        // Registers this fragment as the presenter's view so loadSources results are delivered to
        // setSources.
        indexPresenter.registerView(this);
    }

    @Override
    public void setSources(List<SysSources> sysSources) {
        // An empty or null result shows the empty view and hides the list. Rows from an earlier
        // load stay in sysSourcesList but are no longer visible.
        if (sysSources == null || sysSources.size() == 0) {
            sysLayoutNullView.show();
            recyclerView.setVisibility(View.GONE);
        } else {
            // The list is cleared and refilled in place, so the adapter and click lambda keep
            // pointing at the same object. For example, 5 old rows and 3 new ones leave exactly
            // the 3 new ones.
            sysSourcesList.clear();
            sysSourcesList.addAll(sysSources);
            indexSourcesAdapter.setSysSourcesList(sysSourcesList);
        }
        // Runs in both branches, so the pager re-measures after either the list or the empty view
        // becomes visible. After recreation the pager field is null and this step is skipped.
        if (wrapContentHeightViewPager != null) {
            wrapContentHeightViewPager.setObjectForPosition(getView(), position);
        }
    }

    /**
     * This page shows sources only, so the task, banner, forum, activity and type callbacks are
     * empty.
     */
    @Override
    public void setTask(List<SysTask> sysTasks) {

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

    }
}

/*
 * Shows the sources home tab: a horizontal RecyclerView of first-level source types above a
 * ViewPager holding one SourcesTypeFragment per type. onCreateView builds both views and wires
 * taps on the strip and page swipes so that each selects the same index and centers it; it then
 * asks the injected SourcesPresenter for the types. loadFirstType refills the shared list and
 * rebuilds the pager at the last stored position, and child pages can call refresh to repeat the
 * request. setupComponent and initData must have injected and registered the presenter before
 * onCreateView requests data.
 */
package com.prilario.sys.view.fragment.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.sources.DaggerSourcesComponent;
import com.prilario.sys.presenter.sources.SourcesPresenter;
import com.prilario.sys.view.activity.sources.SourcesSearchActivity;
import com.prilario.sys.view.adapter.CustomFragmentAdapter;
import com.prilario.sys.view.adapter.sources.SourcesFirstTypeAdapter;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.sources.SourcesTypeFragment;
import com.prilario.sys.view.iview.sources.ISourcesView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 *
 * 首页的原材料模块
 */
public class SourcesFragment extends BaseFragment implements ISourcesView, SourcesTypeFragment.SourceRefresh {

    private LinearLayout linearLayout;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ViewPager viewPager;

    private RecyclerView recyclerView;

    /**
     * Created once in onCreateView and handed to the adapter; loadFirstType refills this same list
     * in place rather than replacing it.
     */
    private List<SysSourcesType> sysSourcesTypes;

    private SourcesFirstTypeAdapter<SysSourcesType> indexTypeAdapter;

    @Inject
    public SourcesPresenter sourcesPresenter;

    /**
     * The last index centered by scrollToCenter; loadFirstType reopens the pager at this index
     * after each reload.
     */
    private int position = 0;

    public static SourcesFragment newInstance(String param1) {
        SourcesFragment fragment = new SourcesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores position, then looks up the child at position - first and the child at last -
     * position. If either index lies outside the laid-out children, getChildAt returns null and
     * the method falls back to smoothScrollToPosition. Otherwise it scrolls by half the gap
     * between the two left edges. Example: first 2, last 6, position 5, items 100px wide starting
     * at 0: indices 3 and 1 give lefts 300 and 100, so it scrolls by 100. A position at or past
     * the item count does nothing and is not stored.
     */
    private void scrollToCenter(int position,RecyclerView.Adapter adapter,RecyclerView rv,LinearLayoutManager manager) {
        if(position<adapter.getItemCount()){
            this.position = position;
            int firstPosition = manager.findFirstVisibleItemPosition();
            int lastPosition = manager.findLastVisibleItemPosition();
            View centerView = rv.getChildAt(position - firstPosition);
            View lastView = rv.getChildAt(lastPosition - position);
            if (centerView == null || lastView == null) {
                rv.smoothScrollToPosition(position);
                return;
            }
            int center = centerView.getLeft();
            int lastCenter = lastView.getLeft();
            int moveX = (center - lastCenter)/2;
            rv.smoothScrollBy(moveX, 0);
        }
    }

    @Override
    public void loadFirstType(List<SysSourcesType> data) {
        // Clearing and refilling keeps the list object the adapter was built with; setTaskTypeList
        // then hands that same list to the adapter again.
        sysSourcesTypes.clear();
        sysSourcesTypes.addAll(data);
        indexTypeAdapter.setTaskTypeList(sysSourcesTypes);

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < sysSourcesTypes.size(); i++) {
            //主要提供类别ID值
            SourcesTypeFragment taskListFragment = SourcesTypeFragment.newInstance(sysSourcesTypes.get(i).getC_id());
            // Each page gets this fragment as its SourceRefresh, so a refresh from any page
            // reloads the whole type list.
            taskListFragment.setSourceRefresh(this);
            fragments.add(taskListFragment);
        }
        // A new adapter on the child fragment manager is built on every load, so each refresh
        // swaps in a fresh set of pages.
        CustomFragmentAdapter customFragmentAdapter = new CustomFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(customFragmentAdapter);
        // Restores the last centered index; the first load uses 0.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_sources, container, false);
        recyclerView=view.findViewById(R.id.fragment_sources_first_type_recycle);
        viewPager=view.findViewById(R.id.fragment_sources_viewpager);
        linearLayout=view.findViewById(R.id.sources_linear);

        // Must exist before the adapter below is built, because the adapter is given this list.
        sysSourcesTypes=new ArrayList<>();

        indexTypeAdapter=new SourcesFirstTypeAdapter<>(getContext(),sysSourcesTypes);

        // The lambda's position parameter shadows the field; scrollToCenter is what stores the
        // tapped index.
        indexTypeAdapter.setIndexTypeItemClick(position -> {
            indexTypeAdapter.setSelectedItem(position);
            viewPager.setCurrentItem(position);
            //定位
            scrollToCenter(position,indexTypeAdapter,recyclerView,(LinearLayoutManager) recyclerView.getLayoutManager());
        });
        // Keeps the strip in step with swipes. The bound check skips any page index the adapter
        // has no item for.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if(indexTypeAdapter!=null&&position<indexTypeAdapter.getItemCount()) {
                    indexTypeAdapter.setSelectedItem(position);
                    scrollToCenter(position,indexTypeAdapter,recyclerView,(LinearLayoutManager) recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        recyclerView.setAdapter(indexTypeAdapter);
        // The layout manager must be a LinearLayoutManager, because both scrollToCenter callers
        // cast it to that type.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Needs the presenter to be injected already; loadFirstType is the view method that
        // receives the types.
        sourcesPresenter.loadFirstType();
        view.findViewById(R.id.fragment_sources_top_edit).setOnClickListener(view1 -> {
            Intent intent=new Intent();
            intent.setClass(getContext(),SourcesSearchActivity.class);
            startActivity(intent);
        });
        return view;
    }

    @Override
    public void refresh() {
        sourcesPresenter.loadFirstType();
    }

    @Override
    protected void initData() {
        sourcesPresenter.registerView(this);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerSourcesComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
}

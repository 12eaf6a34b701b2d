/*
 * Browses source categories on two levels. The argument id loads the second-level list, and its
 * first entry is selected at once, which loads its third-level entries into a two-column grid.
 * Tapping a second-level row selects it and reloads the grid, and tapping a grid cell opens
 * SourcesListActivity. The fields type and position record which request came back empty, so a tap
 * on the empty view repeats that request. Pull to refresh only calls the SourceRefresh that the
 * host set through setSourceRefresh.
 */
package com.prilario.sys.view.fragment.sources;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.sources.DaggerSourcesTypeComponent;
import com.prilario.sys.presenter.sources.SourcesTypePresenter;
import com.prilario.sys.view.activity.sources.SourcesListActivity;
import com.prilario.sys.view.adapter.sources.SourcesSecondTypeAdapter;
import com.prilario.sys.view.adapter.sources.SourcesThirdTypeAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.iview.sources.ISourcesTypeView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SourcesTypeFragment extends BaseFragment implements ISourcesTypeView {

    @Inject
    public SourcesTypePresenter sourcesTypePresenter;
    private RecyclerView secondRecycle;
    private RecyclerView thirdRecycle;
    /**
     * 0 means a retry reloads the second level, and 1 means it reloads the third level for the row
     * at position. loadThirdType sets it to 1 only when that load comes back empty.
     */
    private int type;
    private SourcesSecondTypeAdapter sourcesSecondTypeAdapter;
    private SourcesThirdTypeAdapter sourcesThirdTypeAdapter;
    private List<SysSourcesType> secondTypes;
    private List<SysSourcesType> thirdTypes;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The only work a pull does; when none is set, the pull starts no request and the header stays
     * until the next loadThirdType.
     */
    private SourceRefresh sourceRefresh;
    private SysLayoutNullView sysLayoutNullView;
    /**
     * Index in secondTypes of the selected second-level row, used to find which C_id a retry
     * should request.
     */
    private int position;
    /**
     * The parameter is stored under "id" and passed to loadSecondType both on creation and on an
     * empty-view retry.
     */
    public static SourcesTypeFragment newInstance(String json){
        SourcesTypeFragment sourcesTypeFragment = new SourcesTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",json);
        sourcesTypeFragment.setArguments(bundle);
        return sourcesTypeFragment;
    }
    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerSourcesTypeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
    /**
     * Non-empty results replace secondTypes, reset position to 0 and mark the first entry
     * selected, then request its third-level types. Only the first entry's flag is set here; the
     * other entries keep whatever flag they arrived with. Empty results set type to 0, show the
     * empty view and hide both lists and the refresh layout.
     */
    @Override
    public void loadSecondType(List<SysSourcesType> sysSourcesTypeList) {
        hideProgressDialog();
        if (sysSourcesTypeList != null && sysSourcesTypeList.size() != 0){
            secondTypes.clear();
            position = 0;
            sysSourcesTypeList.get(0).setSelected(true);
            secondTypes.addAll(sysSourcesTypeList);
            sourcesSecondTypeAdapter.setSysSourcesTypeList(secondTypes);
            if (sysSourcesTypeList.size() > 0 ){
                sourcesTypePresenter.loadThirdType(sysSourcesTypeList.get(0).getC_id());
            }
            secondRecycle.setVisibility(View.VISIBLE);
        }else {
            type = 0;
            sysLayoutNullView.show();
            secondRecycle.setVisibility(View.GONE);
            thirdRecycle.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears a running refresh header first, so a pull ends even when the result is empty. Empty
     * results set type to 1 and hide only the grid and refresh layout, leaving the second-level
     * list usable for another choice.
     */
    @Override
    public void loadThirdType(List<SysSourcesType> sysSourcesTypeList) {
        if (swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        hideProgressDialog();
        if (sysSourcesTypeList != null && sysSourcesTypeList.size() != 0) {
            sysLayoutNullView.hide();
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            thirdTypes.clear();
            thirdTypes.addAll(sysSourcesTypeList);
            sourcesThirdTypeAdapter.setSysSourcesTypeList(thirdTypes);
            thirdRecycle.setVisibility(View.VISIBLE);
        }else {
            type = 1;
            sysLayoutNullView.show();
            thirdRecycle.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sources_type,container,false);
        secondRecycle = view.findViewById(R.id.sources_type_second_recycle);
        thirdRecycle = view.findViewById(R.id.sources_type_third_recycle);
        swipeToLoadLayout = view.findViewById(R.id.fragment_source_refresh);
        sysLayoutNullView = view.findViewById(R.id.sys_null_view);
        swipeToLoadLayout.setTargetView(thirdRecycle);
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.layout_google_hook_header,swipeToLoadLayout,false));
        swipeToLoadLayout.setOnRefreshListener(() -> {
            if (sourceRefresh != null){
                sourceRefresh.refresh();
            }
        });
        // Example: row 2 is tapped and its third level comes back empty, so type becomes 1. A tap
        // on the empty view then requests loadThirdType with the C_id of secondTypes.get(2).
        sysLayoutNullView.setOnClickListener(v -> {
            sysLayoutNullView.hide();
            showProgressDialog("加载中");
            if (type == 0){
                sourcesTypePresenter.loadSecondType(getArguments().getString("id"));
            }else {
                sourcesTypePresenter.loadThirdType(secondTypes.get(position).getC_id());
            }
        });
        secondTypes = new ArrayList<>();
        thirdTypes = new ArrayList<>();
        sourcesSecondTypeAdapter = new SourcesSecondTypeAdapter(getContext(),secondTypes);
        // Records the tapped index and resets type to 0. It then marks just that row selected and
        // clears every other row, pushes the list back to the adapter so the highlight moves, and
        // requests the row's third level.
        sourcesSecondTypeAdapter.setItemClickListener(position -> {
            this.position = position;
            type = 0;
                    for (int i= 0; i < secondTypes.size(); i++){
                        if (i == position){
                            secondTypes.get(i).setSelected(true);
                        }else {
                            secondTypes.get(i).setSelected(false);
                        }
                    }
                    sourcesSecondTypeAdapter.setSysSourcesTypeList(secondTypes);
                    showProgressDialog("加载中");
                    sourcesTypePresenter.loadThirdType(secondTypes.get(position).getC_id());
                });
        sourcesThirdTypeAdapter = new SourcesThirdTypeAdapter(getContext(),thirdTypes);
        // Passes the cell's C_id as "id" and C_pid as "pid" to the next screen.
        sourcesThirdTypeAdapter.setItemClickListener((position) -> {
            Intent intent = new Intent();
            intent.setClass(getContext(), SourcesListActivity.class);
            intent.putExtra("id",thirdTypes.get(position).getC_id());
            intent.putExtra("pid",thirdTypes.get(position).getC_pid());
            startActivity(intent);
        });
        secondRecycle.setAdapter(sourcesSecondTypeAdapter);
        secondRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        thirdRecycle.setAdapter(sourcesThirdTypeAdapter);
        thirdRecycle.setLayoutManager(new GridLayoutManager(getContext(),2));
        // The first load is started only when arguments exist; the progress dialog it shows is
        // closed by loadSecondType or loadThirdType.
        if (getArguments() != null){
            showProgressDialog("加载中");
            sourcesTypePresenter.loadSecondType(getArguments().getString("id"));
        }
        return view;
    }

    /**
     * Set by the host to receive pull-to-refresh gestures; it may be set after the view is
     * created, because the listener reads the field at the moment of the pull.
     */
    public void setSourceRefresh(SourceRefresh sourceRefresh) {
        this.sourceRefresh = sourceRefresh;
    }

    @Override
    protected void initData() {
        // Registers this view so loadSecondType and loadThirdType receive the presenter's results.
        sourcesTypePresenter.registerView(this);
    }

    public interface SourceRefresh{
        void refresh();
    }
}

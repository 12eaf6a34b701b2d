/*
 * Fragment counterpart of the paged list activity. initView runs from onCreateView after binding
 * and sets up the RecyclerView, the adapter and the listeners, and onViewCreated then starts the
 * first refresh. Subclasses fetch pages in getData and report them through setData. setData
 * replaces or appends rows, advances currentPage and signals whether paging continues.
 */
package com.alnora.baseproject.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnora.baseproject.R2;

import java.util.List;

/**
 * 类描述：带title，RecyclerView，刷新，分页Fragment基类
 */

public abstract class CommonListFragment<T> extends CommonFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    protected int startPage = 2;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    /**
     * Page to fetch next, traced: onRefresh sets 1, setData after the first page makes it 2, and
     * setData after the next load-more page makes it 3.
     */
    protected int currentPage = 1;

    @Override
    protected void initView(CommonViewHolder viewHolder) {
        // getAdapter is called only here; the shorter setData overloads reuse this instance.
        adapter = getAdapter();
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setHasFixedSize(hasFixedSize());
        mRecyclerView.setNestedScrollingEnabled(nestedScrolling());
        if (itemDecoration() != null) {
            mRecyclerView.addItemDecoration(itemDecoration());
        }
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setEnabled(isSwipeEnabled());

        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // onCreateView has already run initView, so the adapter exists when the first refresh
        // starts.
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes true only while no page has arrived yet, for example when load more fires during
        // the initial request.
        getData(currentPage == 1);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        adapter.setEnableLoadMore(false);
        getData(true);
    }


    public void setData(boolean isRefresh, List<T> data) {
        setData(isRefresh, data, 10);
    }

    public void setData(boolean isRefresh, List<T> data, int pageSize) {
        setData(isRefresh, data, adapter, pageSize);
    }

    /**
     * The adapter parameter allows filling a different adapter, but the currentPage counter and
     * the refresh indicator still belong to this fragment.
     */
    public void setData(boolean isRefresh, List<T> data, BaseQuickAdapter<T, BaseViewHolder> adapter, int pageSize) {
        currentPage++;
        // With a positive pageSize, null data counts as zero rows and ends paging.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
            adapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // A page shorter than pageSize, which defaults to 10, ends load more; a full page keeps it
        // available.
        if (size < pageSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    public boolean hasFixedSize() {
        return true;
    }

    public abstract RecyclerView.ItemDecoration itemDecoration();

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public boolean nestedScrolling() {
        return true;
    }

    public abstract void getData(boolean isRefresh);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}

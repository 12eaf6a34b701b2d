/*
 * The fragment form of the list in XTestActivity. It loads the same XTestHelper.parseData() list,
 * uses a vertical linear layout, sets no item decoration and binds nothing to its rows.
 */
package com.alnora.baseproject.test;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnora.baseproject.R;
import com.alnora.baseproject.base.CommonListFragment;
import com.alnora.baseproject.base.CommonViewHolder;

public class XTestFragment extends CommonListFragment<String> {
    @Override
    public BaseQuickAdapter<String, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.common_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {

            }
        };
    }

    @Override
    public void getData(boolean isRefresh) {
        // isRefresh is ignored, and the same data is passed with false whether the list is loaded
        // or refreshed.
        setData(false, XTestHelper.parseData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // getContext() is null when the fragment is not attached, so this must be called while
        // attached.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void convertView(CommonViewHolder holder) {

    }

    @Override
    public RecyclerView.ItemDecoration itemDecoration() {
        // Returning null asks for no decoration between rows.
        return null;
    }
}

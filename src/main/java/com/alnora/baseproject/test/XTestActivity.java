/*
 * A list screen fed by XTestHelper.parseData(). launch() stores a string extra that getIntent()
 * later copies into a field, and convertView() shows that field in a toast. Tapping any row opens
 * XTestActivity2. The adapter binds nothing to its rows, so each item only inflates common_item.
 */
package com.alnora.baseproject.test;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnora.baseproject.R;
import com.alnora.baseproject.base.CommonListActivity;
import com.alnora.baseproject.base.CommonViewHolder;
import com.alnora.baseproject.decoration.CustomItemDecoration;
import com.alnora.baseproject.utils.XToastUtils;

public class XTestActivity extends CommonListActivity<String> {
    /**
     * Holds the "xtest" extra, but only after getIntent() has been called; before that it is null.
     */
    private String xtest;

    public static void launch(Context context, String xtest) {
        Intent intent = new Intent(context, XTestActivity.class);
        // The key "xtest" must match the one read in getIntent().
        intent.putExtra("xtest", xtest);
        context.startActivity(intent);
    }

    @Override
    public void convertView(CommonViewHolder holder) {
        // Reads the cached extra, so the toast shows null unless getIntent() has already run on
        // this instance.
        XToastUtils.toast("页面加载成功=" + xtest);
        getSwipeRefreshLayout().setEnabled(true);
    }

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
        // isRefresh is ignored, so refreshing and first load hand the same parsed list to setData
        // with false.
        setData(false, XTestHelper.parseData());
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        // Side effect: every call refreshes the cached field from the current intent.
        xtest = intent.getStringExtra("xtest");
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    public RecyclerView.ItemDecoration itemDecoration() {
        return new CustomItemDecoration(context, CustomItemDecoration.LAYOUT_TYPE.VERTICAL_LIST);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position and adapter are unused, so each row opens the same screen.
        XTestActivity2.launch(context);
    }

    @Override
    public String getTtile() {
        return "测试page";
    }
}

/*
 * Shows a pull-to-refresh, paged list of wallet apply records fetched by an injected
 * WalletApplyRecordPresenter. The presenter calls refresh with a first page and loadMore with each
 * later page. Both callbacks add to sysWalletApplies, the list the adapter shows, and skip any
 * record whose w_id is already in ids; refresh clears the list and ids first. An empty or null
 * first page switches to an empty-state view, and tapping it asks for the first page again. Page
 * position is kept through setPage and getPage from BaseActivity, with defaultRows rows per
 * request.
 */
package com.prilario.sys.view.activity.mine.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.mine.SysWalletApply;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.wallet.DaggerWalletApplyRecordComponent;
import com.prilario.sys.presenter.mine.wallet.WalletApplyRecordPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.mine.WalletApplyAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.iview.mine.wallet.IWalletApplyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class WalletApplyRecordActivity extends BaseActivity implements IWalletApplyView {

    private SwipeToLoadLayout swipeToLoadLayout;

    private RecyclerView recyclerView;

    @Inject
    public WalletApplyRecordPresenter walletApplyRecordPresenter;

    /**
     * Passed to the adapter in onCreate and again after every merge. Only cleared and appended, so
     * the adapter keeps seeing the same instance.
     */
    private List<SysWalletApply> sysWalletApplies;

    private WalletApplyAdapter walletApplyAdapter;

    private SysLayoutNullView sysLayoutNullView;

    /**
     * The w_id values already in sysWalletApplies. Cleared only on a non-empty refresh, so
     * duplicates are dropped across every page loaded since then.
     */
    private Set<String> ids=new HashSet<>();

    @Override
    protected void injectComponent(AppComponent appComponent) {

        // Injection fills walletApplyRecordPresenter, plus sharedPreferences and context through
        // the members injector.
        DaggerWalletApplyRecordComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {

        walletApplyRecordPresenter.registerView(this);
    }

    @Override
    public void refresh(List<SysWalletApply> list) {
        // With no records, the old rows stay in the list but the list view is hidden behind the
        // empty view.
        if (list != null&&list.size()!=0) {

            ids.clear();
            this.sysWalletApplies.clear();
            // setPage gets the count before duplicates are dropped: 20 rows with 3 known ids add
            // 17 records but report 20.
            setPage(list.size(), true);
            for (SysWalletApply sysWalletApply : list) {
                if(!ids.contains(sysWalletApply.getW_id())){
                    this.sysWalletApplies.add(sysWalletApply);
                    ids.add(sysWalletApply.getW_id());
                }
            }
            walletApplyAdapter.setSysWalletApplies(sysWalletApplies);
        } else {
            sysLayoutNullView.show();
            swipeToLoadLayout.setVisibility(View.GONE);
        }
        // The refresh spinner stops whether or not anything was received.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void loadMore(List<SysWalletApply> list) {

        // An empty page reports 0 to setPage, adds nothing and still stops the footer.
        setPage(list.size(), false);
        for (SysWalletApply sysWalletApply : list) {
            if(!ids.contains(sysWalletApply.getW_id())){
                this.sysWalletApplies.add(sysWalletApply);
                ids.add(sysWalletApply.getW_id());
            }
        }
        walletApplyAdapter.setSysWalletApplies(this.sysWalletApplies);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBarId = R.id.wallet_record_top;
        setContentView(R.layout.activity_wallet_apply_record);
        getCustomeTitleBar().getTitleView().setText("申请记录");

        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.wallet_record_list);
        recyclerView = (RecyclerView) findViewById(R.id.wallet_record_recycle);

        sysLayoutNullView = (SysLayoutNullView) findViewById(R.id.sys_null_view);
        // Tapping the empty view restores the list and requests offset 0, matching the
        // pull-to-refresh path.
        sysLayoutNullView.setOnClickListener(v -> {
            sysLayoutNullView.hide();
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setRefreshing(true);
            walletApplyRecordPresenter.refresh(defaultRows, 0);
        });

        sysWalletApplies = new ArrayList<>();
        walletApplyAdapter = new
                WalletApplyAdapter(this, sysWalletApplies);
        recyclerView.setAdapter(walletApplyAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeToLoadLayout.setTargetView(recyclerView);
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.
                from(this).inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false));
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.
                from(this).inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false));
        // Refresh always starts from 0; load-more continues from getPage().
        swipeToLoadLayout.setOnRefreshListener(() -> walletApplyRecordPresenter.refresh(defaultRows, 0));
        swipeToLoadLayout.setOnLoadMoreListener(() -> walletApplyRecordPresenter.loadMore(defaultRows, getPage()));

        // Triggers the first load through the refresh listener registered just above; without this
        // line the screen would stay empty until the user pulls.
        swipeToLoadLayout.setRefreshing(true);

    }
}

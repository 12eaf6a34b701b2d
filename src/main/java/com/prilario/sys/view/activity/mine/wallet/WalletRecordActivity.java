/*
 * Paged list of wallet records with pull-to-refresh and load-more, driven by
 * WalletRecordPresenter. refresh replaces the list, and loadMore appends to it. Both skip any
 * record whose b_id is already in the ids set, so the adapter's list and that set always change
 * together. An empty first page hides the list behind a null view, and tapping that view retries
 * the first page.
 */
package com.prilario.sys.view.activity.mine.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.mine.SysWalletRecord;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.wallet.DaggerWalletRecordComponent;
import com.prilario.sys.presenter.mine.wallet.WalletRecordPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.adapter.mine.WalletRecordAdapter;
import com.prilario.sys.view.commonview.SysLayoutNullView;
import com.prilario.sys.view.iview.mine.wallet.IWalletRecordView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class WalletRecordActivity extends BaseActivity implements IWalletRecordView {
    private RecyclerView recyclerView;
    @Inject
    public WalletRecordPresenter walletRecordPresenter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private SysLayoutNullView sysLayoutNullView;
    private List<SysWalletRecord> sysWalletRecords;

    /**
     * Holds the b_id values of the records in sysWalletRecords, so records that appear again on a
     * later page are skipped; every non-empty refresh rebuilds it.
     */
    private Set<String> ids = new HashSet<>();
    private WalletRecordAdapter walletRecordAdapter;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        DaggerWalletRecordComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {
        walletRecordPresenter.registerView(this);
    }

    /**
     * Appends a later page, skipping records whose b_id is already listed; for example, a page of
     * 10 with 2 known ids adds 8. setPage receives the received count, 10, not the added count.
     */
    @Override
    public void loadMore(List<SysWalletRecord> moreList) {
        setPage(moreList.size(), false);
        for (SysWalletRecord l : moreList) {
            if (!ids.contains(l.getB_id())) {
                sysWalletRecords.add(l);
                ids.add(l.getB_id());
            }
        }
        walletRecordAdapter.setSysWalletRecordList(sysWalletRecords);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarId = R.id.wallet_record_top;
        setContentView(R.layout.activity_wallet_record);
        getCustomeTitleBar().getTitleView().setText(getResources().getText(R.string.wallet_record));
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.wallet_record_list);
        recyclerView = (RecyclerView) findViewById(R.id.wallet_record_recycle);
        sysLayoutNullView = (SysLayoutNullView) findViewById(R.id.sys_null_view);
        // Tapping the empty view hides it, shows the list again and sends the same first-page
        // request as pull-to-refresh.
        sysLayoutNullView.setOnClickListener(view -> {
            sysLayoutNullView.hide();
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setRefreshing(true);
            walletRecordPresenter.refresh(defaultRows, 0);
        });
        sysWalletRecords = new ArrayList<>();
        walletRecordAdapter = new WalletRecordAdapter(sysWalletRecords, this);
        recyclerView.setAdapter(walletRecordAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeToLoadLayout.setTargetView(recyclerView);

        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false));
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(this).inflate(R.layout.layout_google_hook_footer, swipeToLoadLayout, false));
        // Pull-to-refresh always asks for the first page with 0; load-more asks with the value
        // from getPage, which setPage updated after the last response.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            walletRecordPresenter.refresh(defaultRows, 0);
        });
        swipeToLoadLayout.setOnLoadMoreListener(() -> {
            walletRecordPresenter.loadMore(defaultRows, getPage());
        });
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * A null or empty result hides the list and shows the empty view while keeping the records
     * already held. Otherwise the records, the id set and the page state are all replaced. The
     * refresh indicator stops in both cases.
     */
    @Override
    public void refresh(List<SysWalletRecord> list) {
        if (list == null || list.size() == 0) {
            sysLayoutNullView.show();
            swipeToLoadLayout.setVisibility(View.GONE);
        } else {
            setPage(list.size(), true);
            ids.clear();
            sysWalletRecords.clear();
            for (SysWalletRecord l : list) {
                if (!ids.contains(l.getB_id())) {
                    sysWalletRecords.add(l);
                    ids.add(l.getB_id());
                }
            }
            walletRecordAdapter.setSysWalletRecordList(sysWalletRecords);
        }
        swipeToLoadLayout.setRefreshing(false);
    }
}

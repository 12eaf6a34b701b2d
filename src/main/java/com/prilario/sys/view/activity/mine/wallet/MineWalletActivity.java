/*
 * Shows the wallet balance and whether a payment account is bound, loaded through
 * MineWalletPresenter, and links to the bind, record, withdraw, apply-record and recharge screens.
 * Every load opens a progress dialog first; loadData(SysUserInfo) closes it and copies pa_account
 * into zhifubao and u_balance into count. The click handlers read those two fields later. Loads
 * run at the end of onCreate, on pull-to-refresh, and when the recharge screen returns result code
 * 1.
 */
package com.prilario.sys.view.activity.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.component.mine.wallet.DaggerMineWalletComponent;
import com.prilario.sys.presenter.mine.wallet.MineWalletPresenter;
import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.iview.mine.wallet.IMineWalletView;

import javax.inject.Inject;

public class MineWalletActivity extends BaseActivity implements IMineWalletView {

    private TextView walletCountText;
    private TextView bindAli;

    private SwipeToLoadLayout swipeToLoadLayout;
    private LinearLayout content;

    /**
     * Null until the first load completes; null or empty means no account is bound, and both the
     * bind and withdraw handlers test exactly that.
     */
    private String zhifubao;
    /**
     * Balance string as received, passed on to the withdraw screen without parsing.
     */
    private String count;

    @Inject
    public MineWalletPresenter mineWalletPresenter;

    @Override
    protected void injectComponent(AppComponent appComponent) {

        DaggerMineWalletComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void initViews() {

        mineWalletPresenter.registerView(this);
    }

    @Override
    public void loadData(SysUserInfo ui) {

        // Closes the dialog opened by whichever caller started this load.
        hideProgressDialog();
        zhifubao = ui.getPa_account();
        count = ui.getU_balance();
        walletCountText.setText(ui.getU_balance());

        // The label changes only when an account is present; nothing here sets it back if a later
        // load returns an empty account.
        if (ui.getPa_account() != null && !ui.getPa_account().equals("")) {
            bindAli.setText("查看支付宝信息");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only the recharge screen is started with request code 1. The wallet reloads only when
        // that screen finishes with result code 1; any other result leaves the shown balance
        // unchanged.
        if (requestCode == 1 && resultCode == 1) {

            showProgressDialog("加载中");
            mineWalletPresenter.loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        titleBarId = R.id.mine_wallet_top;
        setContentView(R.layout.activity_mine_wallet);
        getCustomeTitleBar().getTitleView().setText(R.string.mine_wallet);
        walletCountText = (TextView) this.findViewById(R.id.mine_wallet_count);
        bindAli = (TextView) this.findViewById(R.id.bind_ali);
        swipeToLoadLayout = (SwipeToLoadLayout) this.findViewById(R.id.swipetoloadlayout);
        content = (LinearLayout) this.findViewById(R.id.content);
        // The pull spinner is stopped at once and the progress dialog stands in for it; this
        // layout has a refresh header only, no load-more footer.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            swipeToLoadLayout.setRefreshing(false);
            showProgressDialog("加载中");
            mineWalletPresenter.loadData();
        });

        swipeToLoadLayout.setTargetView(content);
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.
                from(this).inflate(R.layout.layout_google_hook_header, swipeToLoadLayout, false));
        this.findViewById(R.id.mine_wallet_bind_alipay).setOnClickListener(v -> {

            Intent intent = new Intent(this, WalletBindPayActivity.class);

            // Tells the bind screen, with "0" or "1", whether an account exists, judged from the
            // last completed load at click time.
            if (zhifubao == null || zhifubao.equals("")) {
                intent.putExtra("zhifubao", "0");
            } else {
                intent.putExtra("zhifubao", "1");
            }
            startActivity(intent);
        });
        this.findViewById(R.id.mine_wallet_record).setOnClickListener(v -> startActivity(new Intent(this, WalletRecordActivity.class)));
        this.findViewById(R.id.mine_wallet_tixian).setOnClickListener(v -> {
            // Withdrawal is refused with a warning until an account is bound, which includes every
            // click before the first load finishes.
            if (zhifubao == null || zhifubao.equals("")) {
                showWareMessage("请先绑定支付宝");
            } else {
                Intent intent = new Intent(this, WalletTiXianActivity.class);
                intent.putExtra("count", count);
                intent.putExtra("zhifubao", zhifubao);
                startActivity(intent);
            }
        });
        this.findViewById(R.id.mine_wallet_apply_linear).setOnClickListener(v ->startActivity(new Intent(this,WalletApplyRecordActivity.class)));
        // Request code 1 here is what onActivityResult matches to trigger a reload.
        this.findViewById(R.id.mine_wallet_chongzhi).setOnClickListener(v -> startActivityForResult(new Intent(this, WalletChongZhiActivity.class), 1));

        // Initial load; loadData(SysUserInfo) later closes this dialog.
        showProgressDialog("加载中");
        mineWalletPresenter.loadData();
    }
}

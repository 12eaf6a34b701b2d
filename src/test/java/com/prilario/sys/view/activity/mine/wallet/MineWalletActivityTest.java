package com.prilario.sys.view.activity.mine.wallet;

import static com.prilario.sys.view.activity.mine.MineUi.back;
import static com.prilario.sys.view.activity.mine.MineUi.rowText;
import static com.prilario.sys.view.activity.mine.MineUi.started;
import static com.prilario.sys.view.activity.mine.MineUi.store;
import static com.prilario.sys.view.activity.mine.MineUi.text;
import static com.prilario.sys.view.activity.mine.MineUi.toast;
import static com.prilario.sys.view.activity.mine.MineUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.mine.MineUi;
import com.prilario.sys.view.activity.start.StartSteps;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/**
 * The wallet: the balance, recharging (Alipay and WeChat Pay orders stay unpaid until paid), binding
 * a pay account by SMS code, withdrawing, and the two record lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MineWalletActivityTest {

    @Test
    public void rechargeLeavesOrdersUnpaidUntilTheyArePaid() throws Exception {
        JSONObject user = MineUi.login("13512000071");
        MineWalletActivity wallet = wallet();
        // A new user's balance shows as "0.00".
        Ui.waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.mine_wallet_count).equals("0.00"));

        wallet.findViewById(R.id.mine_wallet_chongzhi).performClick();
        Intent toRecharge = started(wallet);
        WalletChongZhiActivity recharge = (WalletChongZhiActivity) Ui.start(toRecharge);
        // Pressing pay with no amount is refused.
        recharge.findViewById(R.id.task_pay_ok).performClick();
        toast("请输入正确的金额");
        type(recharge.getWindow().getDecorView(), R.id.edit_count, "100");
        assertEquals("100", text(recharge.getWindow().getDecorView(), R.id.choujin_count));
        // The first attempt uses the screen's default pay way and fails with a toast. The WeChat
        // attempt follows, and the store ends with two orders for the user.
        recharge.findViewById(R.id.task_pay_ok).performClick();
        toast("支付宝支付失败,请重试");
        recharge.findViewById(R.id.task_pay_wx_radio).performClick();
        recharge.findViewById(R.id.task_pay_ok).performClick();
        Store store = store();
        Ui.waitFor(() -> store.where("order", "o_user_id", user.getString("u_id")).size() == 2);
        List<JSONObject> placed = store.where("order", "o_user_id", user.getString("u_id"));
        // The order at index 0 has pay type "2". The one at index 1 has type "1" and amount
        // "100.00".
        assertEquals("2", placed.get(0).getString("o_paytype"));
        assertEquals("1", placed.get(1).getString("o_paytype"));
        assertEquals("100.00", placed.get(1).getString("o_amount"));
        // Neither order has been paid: the form stays open and the balance is still "0.00".
        assertFalse(recharge.isFinishing());
        assertEquals("0.00", user.getString("u_balance"));

        // Only after this order is marked paid does the refreshed wallet show "100.00".
        store().markPaid(placed.get(0).getString("o_number"));
        recharge.onBackPressed();
        back(wallet, toRecharge, recharge);
        ((SwipeToLoadLayout) wallet.findViewById(R.id.swipetoloadlayout)).setRefreshing(true);
        Ui.waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.mine_wallet_count).equals("100.00"));
    }

    @Test
    public void bindsAnAccountThenWithdrawsAndListsTheRecords() throws Exception {
        JSONObject user = MineUi.login("13512000072");
        // Seeds 100 as a recharge, so there is money to withdraw. It is also the "+100.00" "充值"
        // entry that later shows at row 2 of the money records.
        store().addMoney(user, new BigDecimal("100"), "5", "账户充值（支付宝）", "2");
        MineWalletActivity wallet = wallet();
        View root = wallet.getWindow().getDecorView();
        Ui.waitFor(() -> text(root, R.id.mine_wallet_count).equals("100.00"));
        wallet.findViewById(R.id.mine_wallet_tixian).performClick();
        // Withdrawing is refused while no Alipay account is bound.
        toast("请先绑定支付宝");

        WalletBindPayActivity bind = (WalletBindPayActivity) MineUi.open(wallet, wallet.findViewById(R.id.mine_wallet_bind_alipay));
        // With nothing bound, the bind screen is started with "zhifubao" set to "0".
        assertEquals("0", bind.getIntent().getStringExtra("zhifubao"));
        View form = bind.getWindow().getDecorView();
        // A number starting with 2 is refused before any code is sent; the eleven-digit number
        // gets "发送成功".
        type(form, R.id.wallet_bind_pay_phone, "2351200007");
        bind.findViewById(R.id.wallet_bind_pay_get_code).performClick();
        toast("请输入正确的手机号");
        type(form, R.id.wallet_bind_pay_phone, "13512000072");
        bind.findViewById(R.id.wallet_bind_pay_get_code).performClick();
        toast("发送成功");
        // Confirming with no name stops at the name check. The code typed next is the last SMS the
        // store sent to that phone.
        bind.findViewById(R.id.wallet_bind_pay_ok).performClick();
        toast("请输入姓名");
        type(form, R.id.wallet_bind_pay_name, "周明");
        type(form, R.id.wallet_bind_pay_id, "zhouming@example.cn");
        type(form, R.id.wallet_bind_pay_code, store().lastSms("13512000072"));
        bind.findViewById(R.id.wallet_bind_pay_ok).performClick();
        toast("绑定成功");
        assertTrue(bind.isFinishing());
        // The bound account is put on the user as pa_account.
        assertEquals("zhouming@example.cn", user.getString("pa_account"));

        refresh(wallet);
        // After a refresh, the bind label reads as a view link. Opening it again fills the stored
        // name and hides the confirm button.
        Ui.waitFor(() -> text(root, R.id.bind_ali).equals("查看支付宝信息"));
        WalletBindPayActivity bound = (WalletBindPayActivity) MineUi.open(wallet, wallet.findViewById(R.id.mine_wallet_bind_alipay));
        Ui.waitFor(() -> text(bound.getWindow().getDecorView(), R.id.wallet_bind_pay_name).equals("周明"));
        assertEquals(View.GONE, bound.findViewById(R.id.wallet_bind_pay_ok).getVisibility());

        WalletTiXianActivity withdraw = (WalletTiXianActivity) MineUi.open(wallet, wallet.findViewById(R.id.mine_wallet_tixian));
        assertEquals("zhouming@example.cn", text(withdraw.getWindow().getDecorView(), R.id.wallet_tixian_pay_id));
        assertEquals("可提现余额100.00元", text(withdraw.getWindow().getDecorView(), R.id.wallet_tixian_yue));
        // 100.01 is more than the 100.00 balance and is refused. 30 is accepted and the balance
        // drops to 70.00 at once.
        type(withdraw.getWindow().getDecorView(), R.id.wallet_tixian_count, "100.01");
        withdraw.findViewById(R.id.wallet_tixian_ok).performClick();
        toast("请输入正确的金额");
        type(withdraw.getWindow().getDecorView(), R.id.wallet_tixian_count, "30");
        withdraw.findViewById(R.id.wallet_tixian_ok).performClick();
        toast("已提交成功");
        assertEquals("70.00", user.getString("u_balance"));

        refresh(wallet);
        Ui.waitFor(() -> text(root, R.id.mine_wallet_count).equals("70.00"));
        WalletTiXianActivity again = (WalletTiXianActivity) MineUi.open(wallet, wallet.findViewById(R.id.mine_wallet_tixian));
        type(again.getWindow().getDecorView(), R.id.wallet_tixian_count, "0");
        again.findViewById(R.id.wallet_tixian_ok).performClick();
        // The toast is read at once with no wait, so the "0" amount is refused on the spot.
        assertEquals("请输入正确的金额", StartSteps.toast()); // refused on the spot, not sent to the server
        type(again.getWindow().getDecorView(), R.id.wallet_tixian_count, "20.5");
        again.findViewById(R.id.wallet_tixian_ok).performClick();
        Ui.waitFor(again::isFinishing);
        // 70.00 minus 20.50 leaves 49.50. The second apply in the store has status "0".
        assertEquals("49.50", user.getString("u_balance"));
        List<JSONObject> applies = store().where("withdraw", "w_user_id", user.getString("u_id"));
        assertEquals(2, applies.size());
        assertEquals("0", applies.get(1).getString("w_status"));

        WalletApplyRecordActivity applied = (WalletApplyRecordActivity) MineUi.open(wallet, wallet.findViewById(R.id.mine_wallet_apply_linear));
        RecyclerView applyList = applied.findViewById(R.id.wallet_record_recycle);
        Ui.waitFor(() -> applyList.getAdapter().getItemCount() == 2);
        // The apply list shows the newest first: 20.50 "审核中" at row 0 and 30.00 at row 1.
        assertEquals("20.50", rowText(applyList, 0, R.id.adapter_wallet_record_count));
        assertEquals("审核中", rowText(applyList, 0, R.id.adapter_wallet_record_status));
        assertEquals("30.00", rowText(applyList, 1, R.id.adapter_wallet_record_count));

        WalletRecordActivity records = (WalletRecordActivity) MineUi.open(wallet, wallet.findViewById(R.id.mine_wallet_record));
        RecyclerView recordList = records.findViewById(R.id.wallet_record_recycle);
        // The three money records are the two withdrawals and the recharge, newest first: "-20.50"
        // "提现" at row 0 and "+100.00" "充值" at row 2.
        Ui.waitFor(() -> recordList.getAdapter().getItemCount() == 3);
        assertEquals("-20.50", rowText(recordList, 0, R.id.adapter_wallet_record_count));
        assertEquals("提现", rowText(recordList, 0, R.id.adapter_wallet_record_type));
        assertEquals("+100.00", rowText(recordList, 2, R.id.adapter_wallet_record_count));
        assertEquals("充值", rowText(recordList, 2, R.id.adapter_wallet_record_type));

        // the whole remaining balance may be withdrawn
        refresh(wallet);
        Ui.waitFor(() -> text(root, R.id.mine_wallet_count).equals("49.50"));
        WalletTiXianActivity all = (WalletTiXianActivity) MineUi.open(wallet, wallet.findViewById(R.id.mine_wallet_tixian));
        // The amount equals the balance, and it is accepted, down to "0.00". Earlier, 100.01
        // against 100.00 was refused, so only amounts above the balance fail this check.
        type(all.getWindow().getDecorView(), R.id.wallet_tixian_count, "49.50");
        all.findViewById(R.id.wallet_tixian_ok).performClick();
        Ui.waitFor(all::isFinishing);
        assertEquals("0.00", user.getString("u_balance"));
    }

    /** The wallet as the "mine" tab opens it. */
    private static MineWalletActivity wallet() {
        // Started directly with an explicit intent; no launcher or tab step is involved.
        return (MineWalletActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), MineWalletActivity.class));
    }

    /** Pulls the wallet down to load it again. */
    private static void refresh(MineWalletActivity wallet) {
        ((SwipeToLoadLayout) wallet.findViewById(R.id.swipetoloadlayout)).setRefreshing(true);
    }
}

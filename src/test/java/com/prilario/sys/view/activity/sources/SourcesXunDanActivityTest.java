/*
 * Opens the inquiry screen directly with the extras the source detail sends, fills and confirms
 * it, and checks the stored inquiry rows and the screens that follow. open builds those extras,
 * and fill enters count, price, pay type and cycle in the form's order. The first test sends one
 * inquiry with a task and one without, then reads the first back through my inquiries and its
 * detail. The second test shows the screen refusing an inquiry on the user's own source, leaving
 * no row for it.
 */
package com.prilario.sys.view.activity.sources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.commonview.SysEditNullTextView;
import com.prilario.sys.view.commonview.SysEditTextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 询单 on a source, opened as the detail opens it (id, number, name and the picked task): pay type
 * from its menu, address and contact from the user's default address, confirm; then the inquiry in
 * my inquiries and its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SourcesXunDanActivityTest {

    /**
     * Builds the intent the detail screen would send: id, number and product name from the source
     * row, plus taskId only when a task is given.
     */
    private static SourcesXunDanActivity open(JSONObject s, JSONObject task) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SourcesXunDanActivity.class)
                .putExtra("id", s.getString("r_id")).putExtra("number", s.getString("r_number"))
                .putExtra("name", s.getString("r_productname"));
        if (task != null) {
            // taskId is m_id and m_number joined by '#', the same form the detail screen produces.
            intent.putExtra("taskId", task.getString("m_id") + "#" + task.getString("m_number"));
        }
        return (SourcesXunDanActivity) Ui.start(intent);
    }

    /**
     * The pay type is not typed: clicking the inner EditText opens the menu, and Sources.pick
     * chooses the entry by its text.
     */
    private static void fill(SourcesXunDanActivity screen, String count, String price, String pay, String cycle) throws Exception {
        ((SysEditTextView) screen.findViewById(R.id.sources_xundan_edit_count)).setText(count);
        ((SysEditTextView) screen.findViewById(R.id.sources_xundan_edit_jiage)).setText(price);
        ((SysEditTextView) screen.findViewById(R.id.sources_xundan_edit_shangshi)).getEditText().performClick();
        Sources.pick(pay);
        ((SysEditTextView) screen.findViewById(R.id.sources_xundan_edit_zhouqi)).setText(cycle);
    }

    @Test
    public void sendsInquiriesWithAndWithoutATaskAndShowsThemInMine() throws Exception {
        JSONObject owner = Sources.user("13810000041", true);
        JSONObject milk = Sources.source(owner, "询单全脂奶粉", Sources.category("全脂奶粉"), "2");
        JSONObject gum = Sources.source(owner, "询单黄原胶", Sources.category("黄原胶"), "2");
        // The buyer is a separate certified user with a default address and one task, so the
        // inquiries are stored against the buyer's u_id, not the owner's.
        JSONObject buyer = Sources.user("13810000042", true);
        JSONObject address = Sources.address(buyer, "广州市天河区体育西路 2 号");
        JSONObject task = Sources.task(buyer, "奶茶粉配方");

        SourcesXunDanActivity screen = open(milk, task);
        assertEquals("询单全脂奶粉", ((TextView) screen.findViewById(R.id.sources_xundan_name)).getText().toString());
        SysEditNullTextView addressView = screen.findViewById(R.id.sources_xundan_shouhuo);
        // The default address loads after the screen opens, and the contact name is read only
        // after this wait.
        Ui.waitFor(() -> address.getString("s_address").equals(addressView.getText()));
        assertEquals(address.getString("s_name"), ((SysEditNullTextView) screen.findViewById(R.id.sources_xundan_shouhuoren)).getText());
        // An empty form stops at the count check first.
        screen.findViewById(R.id.sources_xundan_ok).performClick();
        Sources.toast("请输入询单数量");
        // A cycle of 101 makes the next submit fail on the cycle check while the other fields are
        // filled, and 10 then passes.
        fill(screen, "500", "21.5", "月结30天", "101");
        screen.findViewById(R.id.sources_xundan_ok).performClick();
        Sources.toast("请输入正确的周期数据");
        ((SysEditTextView) screen.findViewById(R.id.sources_xundan_edit_zhouqi)).setText("10");
        screen.findViewById(R.id.sources_xundan_ok).performClick();
        Sources.toast("询单成功");
        // A successful inquiry moves on to my inquiries.
        assertTrue(Ui.next(screen) instanceof MineSourcesXunDanActivity);

        // Rows are matched by s_rowmate_id, the source's r_id. Exactly one row shows that the two
        // refused submits stored nothing.
        List<JSONObject> stored = Sources.stored("inquiry", "s_rowmate_id", milk.getString("r_id"));
        assertEquals(1, stored.size());
        JSONObject q = stored.get(0);
        // The expected fields, in order, are user, count, price, cycle, address id, then the task
        // id and number split back out of taskId, the pay-method name looked up through pay_type,
        // and the status.
        assertEquals(buyer.getString("u_id") + "|500|21.5|10|" + address.getString("s_id") + "|" + task.getString("m_id")
                        + "|" + task.getString("m_number") + "|月结30天|1",
                q.getString("s_user_id") + "|" + q.getString("s_number") + "|" + q.getString("s_price") + "|" + q.getString("s_cycle")
                        + "|" + q.getString("s_address_id") + "|" + q.getString("s_mission_id") + "|" + q.getString("s_mission_number")
                        + "|" + Sources.server().store.find("pay_type", "pm_id", q.getString("s_paymethod_id")).getString("pm_name")
                        + "|" + q.getString("s_status"));

        // Without a task, no taskId extra is sent.
        SourcesXunDanActivity second = open(gum, null);
        Ui.waitFor(() -> address.getString("s_address").equals(((SysEditNullTextView) second.findViewById(R.id.sources_xundan_shouhuo)).getText()));
        fill(second, "3", "40", "货到付款", "20");
        second.findViewById(R.id.sources_xundan_ok).performClick();
        Sources.toast("询单成功");
        MineSourcesXunDanActivity mine = (MineSourcesXunDanActivity) Ui.next(second);
        JSONObject q2 = Sources.stored("inquiry", "s_rowmate_id", gum.getString("r_id")).get(0);
        // With no taskId extra, s_mission_id stays null.
        assertEquals(null, q2.getString("s_mission_id"));

        // My inquiries, 未回复: both, newest first; a row opens its detail.
        RecyclerView rows = mine.findViewById(R.id.fragment_mine_xundan_recycle);
        // Both rows are awaited because the list loads asynchronously.
        Ui.waitFor(() -> Sources.shows(rows, "询单全脂奶粉") && Sources.shows(rows, "询单黄原胶"));
        Sources.tap(rows, "询单全脂奶粉");
        // Tapping the row by its product name opens that inquiry's detail.
        SourceXunDanContentActivity detail = (SourceXunDanContentActivity) Ui.next(mine);
        TextView count = detail.findViewById(R.id.xundan_content_count);
        // The detail loads asynchronously; once the count shows, the remaining fields are read
        // together.
        Ui.waitFor(() -> "数量：500".equals(count.getText().toString()));
        // The price shows with a ￥ prefix, the address is the buyer's default, and the pay type
        // and cycle are the values sent first.
        assertEquals("未回复|询单全脂奶粉|￥21.5|广州市天河区体育西路 2 号|月结30天|10",
                text(detail, R.id.xundan_content_status) + "|" + text(detail, R.id.xundan_content_name) + "|"
                        + text(detail, R.id.xundan_content_price) + "|" + text(detail, R.id.xundan_content_address) + "|"
                        + text(detail, R.id.xundan_content_jiaoyifangshi) + "|" + text(detail, R.id.xundan_content_jiaohuozhouqi));
    }

    @Test
    public void refusesAnInquiryOnOnesOwnSource() throws Exception {
        JSONObject owner = Sources.user("13810000043", true);
        JSONObject own = Sources.source(owner, "自己的脱脂奶粉", Sources.category("脱脂奶粉"), "2");
        SourcesXunDanActivity screen = open(own, null);
        // Contact and phone are set by hand, since the owner has no address, so only the ownership
        // check can stop the submit.
        fill(screen, "1", "20", "款到发货", "5");
        ((SysEditNullTextView) screen.findViewById(R.id.sources_xundan_shouhuoren)).setText("自己");
        ((SysEditNullTextView) screen.findViewById(R.id.sources_xundan_phone)).setText("13810000043");
        screen.findViewById(R.id.sources_xundan_ok).performClick();
        Sources.toast("不能对自己发布的原料询单");
        assertTrue(Sources.stored("inquiry", "s_rowmate_id", own.getString("r_id")).isEmpty());
    }

    /**
     * Reads a TextView's current text as a String for the combined detail assertion.
     */
    private static String text(SourceXunDanContentActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

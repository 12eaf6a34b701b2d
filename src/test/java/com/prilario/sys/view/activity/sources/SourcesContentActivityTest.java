/*
 * Opens the source detail screen with the id and number extras of one seeded source and checks
 * what it loads, then presses 询单 several times. The first press, while the buyer is uncertified,
 * only shows the refusal dialog. Once the buyer's row carries a certified role, one press confirms
 * the task question, picks the second of the buyer's two tasks and checks the started intent. A
 * last press cancels the task menu instead. Each started intent is taken off the shadow's queue,
 * so the presses must run in this order.
 */
package com.prilario.sys.view.activity.sources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A source's detail, opened from a list row (id and number), with the publisher's contact; 询单
 * asks certified users for one of their tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class SourcesContentActivityTest {

    @Test
    public void showsTheSourceAndOffersTheTasksItFinds() throws Exception {
        JSONObject owner = Sources.user("13810000031", true);
        JSONObject s = Sources.source(owner, "详情脱脂奶粉", Sources.category("脱脂奶粉"), "2");
        JSONObject buyer = Sources.user("13810000032", false);
        // The task menu is found by the first task's title, so two tasks are needed to show that
        // the picked one, not the first, is passed on.
        JSONObject first = Sources.task(buyer, "低脂酸奶配方");
        JSONObject second = Sources.task(buyer, "高钙奶粉配方");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SourcesContentActivity.class)
                .putExtra("number", s.getString("r_number")).putExtra("id", s.getString("r_id"));
        SourcesContentActivity screen = (SourcesContentActivity) Ui.start(open);
        TextView name = screen.findViewById(R.id.sources_content_name);
        // The detail loads asynchronously, so the test polls until the name shows before reading
        // the other fields.
        Ui.waitFor(() -> "详情脱脂奶粉".equals(name.getText().toString()));
        assertEquals("联系人：王经理", ((TextView) screen.findViewById(R.id.sources_content_lianxi_name)).getText().toString());
        assertEquals("联系电话：13900000000", ((TextView) screen.findViewById(R.id.sources_content_lianxi_phone)).getText().toString());
        View table = screen.findViewById(R.id.sources_content_jichu);
        // Each expected cell is polled with Sources.shows against the whole table view, not a
        // fixed position.
        for (String cell : new String[]{"脱脂奶粉", "详情脱脂奶粉牌", "款到发货", "365天", "蛋白质≥24%"}) {
            Ui.waitFor(() -> Sources.shows(table, cell));
        }

        screen.findViewById(R.id.sources_content_xundan).performClick();
        Sources.dialog("抱歉！需要认证成为食品企业、原料企业和研发工程师会员，才能查看原料！！");

        buyer.put("u_role_id", "2"); // an operator approves the certification
        buyer.put("ac_allow", "1");
        screen.findViewById(R.id.sources_content_xundan).performClick();
        Sources.dialog("是否选择相关任务").findViewById(R.id.self_delete_ok).performClick();
        Sources.dialog(first.getString("m_title"));
        Sources.pick("高钙奶粉配方");
        Intent inquiry = shadowOf(screen).getNextStartedActivity();
        assertEquals(SourcesXunDanActivity.class.getName(), inquiry.getComponent().getClassName());
        // taskId joins the task's m_id and m_number with '#', so id 7 and number T7 give "7#T7".
        // The pipes only line the four extras up in one assertion.
        assertEquals(s.getString("r_id") + "|" + s.getString("r_number") + "|详情脱脂奶粉|" + second.getString("m_id") + "#" + second.getString("m_number"),
                inquiry.getStringExtra("id") + "|" + inquiry.getStringExtra("number") + "|" + inquiry.getStringExtra("name")
                        + "|" + inquiry.getStringExtra("taskId"));

        // The menu's cancel ("选择任务") goes to the inquiry without a task.
        screen.findViewById(R.id.sources_content_xundan).performClick();
        Sources.dialog("是否选择相关任务").findViewById(R.id.self_delete_ok).performClick();
        Sources.dialog(first.getString("m_title")).findViewById(R.id.bottom_cancel).performClick();
        // getNextStartedActivity already returned the earlier intent, so this one is the intent
        // started by the cancel.
        Intent without = shadowOf(screen).getNextStartedActivity();
        assertEquals(s.getString("r_id"), without.getStringExtra("id"));
        assertNull(without.getStringExtra("taskId"));
    }
}

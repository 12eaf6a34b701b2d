/*
 * Exercises PublishTaskActivity and TaskPayRewardActivity under Robolectric. The first test fills
 * the publish form through its dialogs, the type menu and the date picker, saves a draft into the
 * local LitePal table and checks the stored SysTask. It then publishes, follows the for-result
 * intent to the pay screen, pays the prepayment from the balance, and hands the pay result back to
 * the publish screen. The second test publishes through the v1/missaddyf/ call, opens the pay
 * screen with the task's extras, and checks that Alipay and WeChat orders stay unpaid, including a
 * cancelled WeChat answer sent to WXPayEntryActivity. Helpers fill the form, tap a day, poll for
 * an order and wait for the pay request.
 */
package com.prilario.sys.view.activity.task;

import static com.prilario.sys.view.activity.task.TaskUi.row;
import static com.prilario.sys.view.activity.task.TaskUi.text;
import static com.prilario.sys.view.activity.task.TaskUi.waitRows;
import static com.prilario.sys.view.activity.task.TaskUi.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.wxapi.WXEntryActivityTest;
import com.prilario.sys.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Publishing a task (publish tab): its type, the prepayment estimate, a draft kept on the phone,
 * publishing, and paying the prepayment from the balance; Alipay and WeChat Pay leave it unpaid,
 * and WeChat's answer reaches the pay screen through WXPayEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTaskActivityTest {

    @Test
    public void publishesKeepsADraftAndPaysFromTheBalance() throws Exception {
        // The logged-in user is certified before publishing; the task check later compares the
        // task's owner with this user's u_id.
        JSONObject user = TaskUi.certify(TaskUi.login());
        String title = "发布" + System.nanoTime() % 100000;

        PublishTaskActivity draft = TaskUi.open(PublishTaskActivity.class);
        // Publishing an empty form is refused first on the missing type.
        draft.findViewById(R.id.publish_task_publish).performClick();
        assertEquals("请选择任务类型", TaskUi.toast());
        fill(draft, title + "草稿", "150");
        // The title bar's right text saves a draft instead of publishing, and the screen closes
        // after the save toast.
        draft.getCustomeTitleBar().getRightText().performClick();
        waitToast("保存成功");
        assertTrue(draft.isFinishing());
        List<SysTask> drafts = DataSupport.findAll(SysTask.class);
        // The last SysTask row is taken as the draft just saved, since the table may already hold
        // earlier rows.
        SysTask kept = drafts.get(drafts.size() - 1);
        assertEquals(title + "草稿", kept.getM_title());
        assertEquals("1", kept.getFenleiId());
        assertEquals("150", kept.getM_total_amount());
        // The prepayment is 30% of the reward: 150 × 0.3 = 45.00, the same rule that fill checks
        // on screen.
        assertEquals("45.00", kept.getM_prepay());

        PublishTaskActivity publish = TaskUi.open(PublishTaskActivity.class);
        fill(publish, title, "200");
        // a day tapped, then the next month shown: OK picks no day there and the deadline stays
        SysEditTextView deadline = publish.findViewById(R.id.publish_task_sys_jiezhi_edit);
        // The deadline that fill set is kept, to show that the unfinished pick below leaves it
        // unchanged.
        String picked = deadline.getText();
        deadline.getEditText().performClick();
        Dialog picker = TaskUi.dialog(R.id.date_recycle);
        // Day 20 is tapped in the shown month, then the picker moves on a month where no day is
        // chosen. OK therefore gives the 请选择时间 toast and the field keeps its value.
        tapDay(picker, "20");
        picker.findViewById(R.id.date_image_next).performClick();
        picker.findViewById(R.id.date_ok).performClick();
        assertEquals("请选择时间", TaskUi.toast());
        assertEquals(picked, deadline.getText());
        publish.findViewById(R.id.publish_task_publish).performClick();
        // Publishing starts the pay screen for a result; waitForResult checks request code 1000.
        ShadowActivity.IntentForResult forPay = waitForResult(publish);
        // The published task is found in TaskUi's store by title. Its prepayment is 200 × 0.3 =
        // 60.00, and it stays at status 0 until paid.
        JSONObject task = TaskUi.store().find("task", "m_title", title);
        assertEquals(user.getString("u_id"), task.getString("m_user_id"));
        assertEquals("0", task.getString("m_status"));
        assertEquals("60.00", task.getString("m_prepay"));
        assertEquals("饮料的要求", task.getString("m_fengwei"));
        // The pay intent carries the task's number and the type "start".
        assertEquals(task.getString("m_number"), forPay.intent.getStringExtra("number"));
        assertEquals("start", forPay.intent.getStringExtra("type"));

        TaskPayRewardActivity pay = (TaskPayRewardActivity) Ui.start(forPay.intent);
        assertEquals("￥60.00", text(pay, R.id.choujin_count));
        // Paying from the balance is tried first and fails with 余额不足, leaving m_pay_status at 0.
        pay.findViewById(R.id.task_pay_yue_radio).performClick();
        pay.findViewById(R.id.task_pay_ok).performClick();
        waitToast("余额不足");
        assertEquals("0", task.getString("m_pay_status"));

        // After adding 100, the same button pays 60.00. The expected balance of 40.00 is 100 −
        // 60.00, and the task's status and pay status both become 1.
        TaskUi.addMoney(user, "100");
        pay.findViewById(R.id.task_pay_ok).performClick();
        Ui.waitFor(pay::isFinishing);
        assertEquals("1", task.getString("m_status"));
        assertEquals("1", task.getString("m_pay_status"));
        assertEquals("40.00", user.getString("u_balance"));
        // On success the pay screen starts TaskPaySuccessActivity, which shows the published-task
        // message.
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(TaskPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("酬金已支付，任务已发布", text(Ui.start(success), R.id.task_pay_success_message));
        // The pay screen's result code and intent are handed back to the publish screen through
        // receiveResult with the original request intent. The publish screen's pay text then reads
        // to_pay_success.
        shadowOf(publish).receiveResult(forPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals(publish.getString(R.string.to_pay_success), text(publish, R.id.publish_task_pay));
    }

    @Test
    public void alipayAndWeChatPayLeaveThePrepaymentUnpaid() throws Exception {
        JSONObject user = TaskUi.login();
        String title = "未付" + System.nanoTime() % 100000;
        // Publishes directly with a total of 90 and a stop time ten days ahead, since 864000000 ms
        // = 10 × 86400000 ms. The answer supplies the moneys, number and id passed to the pay
        // screen.
        JSONObject published = (JSONObject) TaskUi.call("v1/missaddyf/", user, "category_id", "1", "title", title,
                "description", "d", "total_amount", "90", "stop_time", String.valueOf(System.currentTimeMillis() + 864000000L));
        TaskPayRewardActivity pay = TaskUi.open(TaskPayRewardActivity.class, "type", "start", "choujin", published.getString("moneys"),
                "number", published.getString("number"), "id", published.getString("id"), "name", title);
        pay.findViewById(R.id.task_pay_ok).performClick(); // Alipay is chosen at first
        // Each pay tap creates an order for this user. order polls for it by pay type: 2 after the
        // Alipay tap and 1 after the WeChat tap.
        JSONObject alipay = order(user, "2");
        pay.findViewById(R.id.task_pay_wx_radio).performClick();
        pay.findViewById(R.id.task_pay_ok).performClick();
        JSONObject wechat = order(user, "1");
        // Both orders are for 27.00, which is 90 × 0.3.
        assertEquals("27.00", alipay.getString("o_amount"));
        assertEquals("27.00", wechat.getString("o_amount"));

        // WeChat hands its answer to WXPayEntryActivity: the user left without paying
        PayResp answer = new PayResp();
        // The cancelled answer is tied to the WeChat order through its o_number as prepayId, with
        // "reward" as its extData.
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answer.prepayId = wechat.getString("o_number");
        answer.extData = "reward";
        // fromWeChat builds the intent that carries the answer to WXPayEntryActivity, and that
        // entry screen finishes after handling it.
        Activity entry = Ui.start(WXEntryActivityTest.fromWeChat(answer, WXPayEntryActivity.class));
        assertTrue(entry.isFinishing());
        Ui.waitFor(pay::isFinishing); // paySuccess took the PayEvent and moved on to the published task
        // Even with a cancelled answer, the pay screen goes on to TaskPaySuccessActivity with type
        // "start" and the task's number. Both orders and the task stay at 0.
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(TaskPaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("start", next.getStringExtra("type"));
        assertEquals(published.getString("number"), next.getStringExtra("number"));

        assertEquals("0", alipay.getString("o_status"));
        assertEquals("0", wechat.getString("o_status"));
        JSONObject task = TaskUi.store().find("task", "m_title", title);
        assertEquals("0", task.getString("m_pay_status"));
        assertEquals("0", task.getString("m_status"));
    }

    /** The user's payment order of the pay type, once the stand-in has it. */
    private static JSONObject order(JSONObject user, String paytype) throws InterruptedException {
        // A one-element holder for the lambda; if several orders share the pay type, the last one
        // scanned wins.
        JSONObject[] order = new JSONObject[1];
        Ui.waitFor(() -> {
            // Each poll scans this user's orders in the store until one with the pay type appears.
            for (JSONObject o : TaskUi.store().where("order", "o_user_id", user.getString("u_id"))) {
                if (paytype.equals(o.getString("o_paytype"))) {
                    order[0] = o;
                }
            }
            return order[0] != null;
        });
        return order[0];
    }

    /** Fills the form as a user does: type from the menu, texts, the reward, a deadline from the picker. */
    private static void fill(PublishTaskActivity screen, String title, String reward) throws Exception {
        // The type is picked from the bottom menu: the first of three rows, confirmed with OK,
        // must read 饮料.
        SysEditTextView type = screen.findViewById(R.id.publish_task_sys_type_edit);
        type.getEditText().performClick();
        Dialog menu = TaskUi.dialog(R.id.bottom_menu_recycle);
        RecyclerView types = menu.findViewById(R.id.bottom_menu_recycle);
        waitRows(types, 3);
        row(types, 0).findViewById(R.id.bottom_adapter_text_view).performClick();
        menu.findViewById(R.id.bottom_ok).performClick();
        assertEquals("饮料", type.getText());
        ((SysEditTextView) screen.findViewById(R.id.publish_task_sys_name_edit)).setText(title);
        ((SysEditTextView) screen.findViewById(R.id.publish_task_sys_description_edit)).setText(title + "的描述");
        ((SysEditTextView) screen.findViewById(R.id.publish_task_sys_ask_fengwei_edit)).setText("饮料的要求");
        ((SysEditTextView) screen.findViewById(R.id.publish_task_sys_choujin_edit)).getEditText().setText(reward);
        // The expected prepayment is reward × 0.3, formatted with ￥ and two decimals: ￥60.00 for
        // 200 and ￥45.00 for 150. String.format uses the default locale here.
        String prepay = String.format("￥%.2f", Integer.parseInt(reward) * 0.3);
        Ui.waitFor(() -> prepay.equals(text(screen, R.id.publish_task_yufu)));

        SysEditTextView deadline = screen.findViewById(R.id.publish_task_sys_jiezhi_edit);
        deadline.getEditText().performClick();
        Dialog picker = TaskUi.dialog(R.id.date_recycle);
        // The picker moves on a month before day 15 is tapped, so the deadline ends in -15 and
        // lies after today.
        picker.findViewById(R.id.date_image_next).performClick();
        tapDay(picker, "15");
        picker.findViewById(R.id.date_ok).performClick();
        assertTrue(deadline.getText().endsWith("-15"));
    }

    /** Taps the day of the month the date picker shows. */
    private static void tapDay(Dialog picker, String day) throws InterruptedException {
        RecyclerView days = picker.findViewById(R.id.date_recycle);
        // Scans up to 42 cells, 6 × 7, and taps the first whose text equals the day. If none
        // matches, nothing is tapped.
        for (int i = 0; i < 42; i++) {
            if (day.equals(text(row(days, i), R.id.adapter_date_text))) {
                row(days, i).findViewById(R.id.adapter_date_text).performClick();
                return;
            }
        }
    }

    private static ShadowActivity.IntentForResult waitForResult(PublishTaskActivity screen) throws InterruptedException {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Polls the shadow for the next activity started for a result; the assignment inside the
        // lambda keeps it.
        Ui.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        // The publish screen must ask for the pay result with request code 1000.
        assertEquals(1000, started[0].requestCode);
        return started[0];
    }
}

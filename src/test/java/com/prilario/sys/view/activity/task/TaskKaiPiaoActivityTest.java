/*
 * Drives the invoice screen end to end against the test server. Two tasks of one logged-in
 * publisher are first carried to completion through direct requests, and then the screen is opened
 * for each. On the first opening the user has no address, so the screen starts the address form
 * for a result. The test fills and saves that form itself and hands its result back by hand. After
 * each success toast, the invoice is read from the server's store by the task's m_id.
 */
package com.prilario.sys.view.activity.task;

import static com.prilario.sys.view.activity.task.TaskUi.row;
import static com.prilario.sys.view.activity.task.TaskUi.text;
import static com.prilario.sys.view.activity.task.TaskUi.waitRows;
import static com.prilario.sys.view.activity.task.TaskUi.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.mine.address.AddressContentActivity;
import com.prilario.sys.view.commonview.SysEditNullTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The invoice request of a completed task (申请开票): a user with no address adds one first; a
 * company invoice and a personal one, each mailed to that address.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskKaiPiaoActivityTest {

    @Test
    public void addsTheAddressThenAsksForCompanyAndPersonalInvoices() throws Exception {
        // nanoTime modulo 100000 gives a suffix from 0 to 99999, which keeps this run's titles and
        // address text apart from records other runs may have left in the store.
        String run = "开票" + System.nanoTime() % 100000;
        JSONObject publisher = TaskUi.login();
        JSONObject company = completed(publisher, run + "A");
        JSONObject personal = completed(publisher, run + "B");

        // no address yet: the screen asks for one and opens the address form
        TaskKaiPiaoActivity invoice = open(company);
        // The amount comes from the "jine" extra, which is the task total "300", shown with the
        // currency sign and two decimals.
        assertEquals("￥300.00", text(invoice, R.id.task_kaipiao_price));
        ShadowActivity.IntentForResult[] form = new ShadowActivity.IntentForResult[1];
        // A lambda can only capture effectively final locals, so the one-element array carries out
        // the started request; polling waits until the screen has started the form.
        Ui.waitFor(() -> (form[0] = shadowOf(invoice).getNextStartedActivityForResult()) != null);
        assertEquals("暂无地址信息，请先填写地址", TaskUi.toast());
        // The form's intent is started by hand, and its result reaches the invoice screen only
        // through receiveResult below.
        AddressContentActivity address = (AddressContentActivity) Ui.start(form[0].intent);
        ((SysEditNullTextView) address.findViewById(R.id.address_content_user_edit)).getEdit().setText("钱七");
        ((SysEditNullTextView) address.findViewById(R.id.address_content_phone_edit)).getEdit().setText("1381234");
        ((SysEditNullTextView) address.findViewById(R.id.address_content_content_edit)).getEdit().setText("成都" + run);
        address.findViewById(R.id.address_content_save).performClick();
        // A seven-digit phone is refused with a toast, so the save does not finish the form; the
        // 11-digit number below passes and the form finishes.
        assertEquals("请填写正确的手机号", TaskUi.toast());
        ((SysEditNullTextView) address.findViewById(R.id.address_content_phone_edit)).getEdit().setText("13812345678");
        address.findViewById(R.id.address_content_save).performClick();
        Ui.waitFor(address::isFinishing);
        // Delivering the form's result code and data to the invoice screen is what brings up the
        // address menu that pickAddress waits for.
        shadowOf(invoice).receiveResult(form[0].intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        pickAddress(invoice, "成都" + run);

        // a company invoice (the screen starts on company, special invoice)
        invoice.findViewById(R.id.task_kaipiao_bottom_text).performClick();
        // The screen starts on a company, special invoice, and with no head typed the first submit
        // stops at the toast asking for the invoice head.
        assertEquals("请填写发票抬头", TaskUi.toast());
        ((EditText) invoice.findViewById(R.id.task_kaipiao_taitoumingcheng)).setText(run + "有限公司");
        ((EditText) invoice.findViewById(R.id.task_kaipiao_shuihao)).setText("91510100MA61234567");
        ((EditText) invoice.findViewById(R.id.task_kaipiao_yinhang)).setText("工商银行");
        ((EditText) invoice.findViewById(R.id.task_kaipiao_yinhang_number)).setText("6222000011112222");
        invoice.findViewById(R.id.task_kaipiao_bottom_text).performClick();
        waitToast("开票成功");
        // A successful request finishes the screen at once, so it is already finishing when the
        // toast has been seen.
        assertTrue(invoice.isFinishing());
        // The asserted in_type and in_ftype values are the ones this screen sends for its starting
        // company, special choice.
        JSONObject first = TaskUi.store().find("invoice", "in_mission_id", company.getString("m_id"));
        assertEquals("2", first.getString("in_type"));
        assertEquals("1", first.getString("in_ftype"));
        assertEquals(run + "有限公司", first.getString("in_head"));
        assertEquals("6222000011112222", first.getString("in_bankaccount"));
        assertEquals("成都" + run, first.getString("in_address"));

        // a personal, plain invoice for the other task
        TaskKaiPiaoActivity second = open(personal);
        // The address now exists, so this opening skips the form and goes straight to the menu.
        pickAddress(second, "成都" + run);
        // Switching both choices, to personal and then plain, leaves only the head field to fill;
        // it is stored as in_name.
        second.findViewById(R.id.task_kaipiao_geren_linear).performClick();
        second.findViewById(R.id.task_kaipiao_putong_linear).performClick();
        ((EditText) second.findViewById(R.id.task_kaipiao_taitoumingcheng)).setText("钱七");
        second.findViewById(R.id.task_kaipiao_bottom_text).performClick();
        waitToast("开票成功");
        JSONObject other = TaskUi.store().find("invoice", "in_mission_id", personal.getString("m_id"));
        assertEquals("1", other.getString("in_type"));
        assertEquals("2", other.getString("in_ftype"));
        // in_moneys repeats the task total "300" with two decimals.
        assertEquals("300.00", other.getString("in_moneys"));
        assertEquals("钱七", other.getString("in_name"));
    }

    /** The invoice screen as the completed task's detail opens it. */
    private static TaskKaiPiaoActivity open(JSONObject task) {
        return TaskUi.open(TaskKaiPiaoActivity.class, "number", task.getString("m_number"), "jine", task.getString("m_total_amount"),
                "id", task.getString("m_id"), "image", task.getString("m_image"));
    }

    /** The address menu the screen opens, with the address picked. */
    private static void pickAddress(TaskKaiPiaoActivity screen, String address) throws Exception {
        // The dialog is found by the id of its list, once it is showing.
        Dialog menu = TaskUi.dialog(R.id.bottom_menu_recycle);
        RecyclerView addresses = menu.findViewById(R.id.bottom_menu_recycle);
        // waitRows needs exactly one row, so the user must have only the address just added.
        waitRows(addresses, 1);
        assertEquals(address, text(row(addresses, 0), R.id.bottom_adapter_text_view));
        // Tapping the row selects it and OK confirms it; the screen's mailing field must then show
        // the same text.
        row(addresses, 0).findViewById(R.id.bottom_adapter_text_view).performClick();
        menu.findViewById(R.id.bottom_ok).performClick();
        assertEquals(address, text(screen, R.id.task_kaipiao_youjixinxi));
    }

    /** A task of the user whose result won and whose reward is paid in full. */
    private static JSONObject completed(JSONObject publisher, String title) throws Exception {
        // task() publishes a task of total 300 and pays its prepayment; a second, new user then
        // claims it and submits a result.
        JSONObject task = TaskUi.task(publisher, title, "1", "300");
        JSONObject taker = TaskUi.newUser();
        JSONObject claim = TaskUi.claim(taker, task);
        TaskUi.submit(taker, claim, "成果");
        // The balance is topped up before the second dopay call, which pays from it. Confirming
        // the claim through suremiss then leaves m_status "3", asserted on the same object task()
        // returned.
        TaskUi.addMoney(publisher, "210");
        TaskUi.call("v1/dopay/", publisher, "number", task.getString("m_number"), "paytype", "3");
        TaskUi.call("v1/suremiss/", publisher, "lid", claim.getString("l_id"));
        assertEquals("3", task.getString("m_status"));
        return task;
    }
}

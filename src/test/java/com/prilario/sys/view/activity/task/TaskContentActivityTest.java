/*
 * Opens TaskContentActivity under Robolectric with the extras a list row or the publisher's own
 * lists pass, and checks what the detail shows and starts in each case. The taker test seeds a
 * publisher address and a task. It claims through the bottom button, which is blocked by the
 * certification dialog first and allowed after certification, then follows on to
 * TaskLingQuActivity and the post screen, and shares. The publisher test edits the stored task
 * while holding the store's lock, first to make it expired and then completed, and reopens the
 * detail through open with the matching "mine" value each time.
 */
package com.prilario.sys.view.activity.task;

import static com.prilario.sys.view.activity.task.TaskUi.row;
import static com.prilario.sys.view.activity.task.TaskUi.started;
import static com.prilario.sys.view.activity.task.TaskUi.text;
import static com.prilario.sys.view.activity.task.TaskUi.waitRows;
import static com.prilario.sys.view.activity.task.TaskUi.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.fragment.dialog.SelfDeleteDataManagerFragment;
import com.prilario.sys.view.fragment.dialog.ShareDialogFragment;
import com.prilario.sys.view.fragment.dialog.TaskAgainFragment;
import com.prilario.sys.view.fragment.dialog.TaskDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The task detail in each variant its "mine" extra picks: a taker's claim (领取) and share, and the
 * publisher's views of a task in progress, expired (publish again) and completed.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskContentActivityTest {

    @Test
    public void aTakerClaimsAfterCertificationAndSharesTheTask() throws Exception {
        JSONObject publisher = TaskUi.newUser();
        String run = "详情" + System.nanoTime() % 100000;
        TaskUi.address(publisher, "李四", "上海市浦东新区" + run + "号");
        JSONObject task = TaskUi.task(publisher, run, "1", "300");
        JSONObject taker = TaskUi.login();

        // as a list row opens it
        TaskContentActivity detail = TaskUi.open(TaskContentActivity.class, "id", task.getString("m_id"),
                "name", run, "number", task.getString("m_number"), "status", "1");
        // The detail has loaded once the task number appears, and only then are its fields read.
        Ui.waitFor(() -> text(detail, R.id.task_content_task_number).contains(task.getString("m_number")));
        assertEquals("进行中", text(detail, R.id.task_content_status));
        assertEquals("300.00", text(detail, R.id.task_content_choujin));
        assertEquals("收件人：李四", text(detail, R.id.task_content_shoujianren_name));
        assertEquals("邮寄地址：上海市浦东新区" + run + "号", text(detail, R.id.task_content_address));

        // not certified yet: the dialog leads to certification and nothing is claimed
        detail.findViewById(R.id.task_content_bottom_text).performClick();
        // Finding TaskDialogFragment shows the uncertified tap raised the dialog, and the store
        // still holds no claim for this task.
        TaskUi.fragment(detail, TaskDialogFragment.class);
        assertTrue(TaskUi.store().where("task_claim", "l_mission_id", task.getString("m_id")).isEmpty());

        // After certify, the same tap claims at once: a task_claim row for the taker appears,
        // TaskLingQuActivity starts, and the bottom button is hidden.
        TaskUi.certify(taker);
        detail.findViewById(R.id.task_content_bottom_text).performClick();
        Intent claimed = started(detail);
        assertEquals(TaskLingQuActivity.class.getName(), claimed.getComponent().getClassName());
        // The first claim on this task's id is the taker's, because the task was created in this
        // run.
        JSONObject claim = TaskUi.store().where("task_claim", "l_mission_id", task.getString("m_id")).get(0);
        assertEquals(taker.getString("u_id"), claim.getString("l_user_id"));
        assertEquals(View.GONE, detail.findViewById(R.id.task_content_bottom_text).getVisibility());

        TaskLingQuActivity lingqu = (TaskLingQuActivity) Ui.start(claimed);
        // From the claim screen, the post button opens the post screen with the claim's l_number.
        lingqu.findViewById(R.id.lingqu_ok_post).performClick();
        TaskPostResultActivity post = (TaskPostResultActivity) Ui.start(started(lingqu));
        assertEquals(claim.getString("l_number"), post.getIntent().getStringExtra("number"));
        Ui.waitFor(() -> text(post, R.id.task_content_address).contains(run));
        assertEquals("收件人：李四", text(post, R.id.task_content_shoujianren_name));

        // share: the stand-in counts it, the share itself can't be done here
        detail.getCustomeTitleBar().getRightGeneralButton().performClick();
        // Opening the share dialog raises the task's share count to 1. The two share buttons are
        // only tapped, and TaskUi.idle runs afterwards.
        ShareDialogFragment share = TaskUi.fragment(detail, ShareDialogFragment.class);
        assertEquals(1, task.getIntValue("m_share_count"));
        share.getView().findViewById(R.id.share_weixin).performClick();
        share.getView().findViewById(R.id.share_pengyouquan).performClick();
        TaskUi.idle();
    }

    @Test
    public void thePublisherSeesResultsPublishesAgainAndAsksForAnInvoice() throws Exception {
        String run = "我发" + System.nanoTime() % 100000;
        JSONObject publisher = TaskUi.login();
        JSONObject task = TaskUi.task(publisher, run, "1", "500");
        // Two new takers each claim and submit, which gives the publisher two results to review.
        for (int i = 1; i <= 2; i++) {
            JSONObject taker = TaskUi.newUser();
            TaskUi.submit(taker, TaskUi.claim(taker, task), "成果" + i);
        }

        // in progress: the two results waiting for review
        TaskContentActivity going = open(task, "mine_jinxingzhong");
        RecyclerView results = going.findViewById(R.id.task_content_chengguo_recycle);
        waitRows(results, 2);
        assertEquals("(2)", text(going, R.id.task_content_chengguo_count));
        assertEquals("待审核", text(row(results, 0), R.id.adapter_task_chengguo_status));

        // expired: published again once, a second tap offers a new task
        synchronized (TaskUi.store()) {
            // The stored record is changed while synchronized on the store. A stop time three days
            // back, 3 × 24 × 3600 × 1000 ms, makes the task expired.
            task.put("m_stop_time", String.valueOf(System.currentTimeMillis() - 3L * 24 * 3600 * 1000));
        }
        TaskContentActivity expired = open(task, "mine_yiguoqi");
        Ui.waitFor(() -> "已过期".equals(text(expired, R.id.task_content_status)));
        // The first tap's confirm dialog publishes the task again: its status returns to 1 and the
        // screen finishes.
        expired.findViewById(R.id.task_content_bottom_text_publish_again).performClick();
        TaskUi.fragment(expired, SelfDeleteDataManagerFragment.class).getView().findViewById(R.id.self_delete_ok).performClick();
        waitToast("重新发布成功");
        assertEquals("1", task.getString("m_status"));
        assertTrue(expired.isFinishing());
        // A second tap on the same screen shows TaskAgainFragment instead, and its button starts
        // PublishTaskActivity.
        expired.findViewById(R.id.task_content_bottom_text_publish_again).performClick();
        TaskUi.fragment(expired, TaskAgainFragment.class).getView().findViewById(R.id.fragment_task_publish).performClick();
        assertEquals(PublishTaskActivity.class.getName(), started(expired).getComponent().getClassName());

        // completed: the invoice request gets the task's number, amount and id
        synchronized (TaskUi.store()) {
            // Status 3, the status a fully paid task ends with in the review test, opens the
            // completed variant.
            task.put("m_status", "3");
        }
        TaskContentActivity done = open(task, "mine_yiwancheng");
        Ui.waitFor(() -> "已完成".equals(text(done, R.id.task_content_status)));
        // The invoice button starts TaskKaiPiaoActivity with the task's number, the amount 500.00
        // and the id.
        done.findViewById(R.id.task_content_bottom_text_publish_shenqing).performClick();
        Intent invoice = started(done);
        assertEquals(TaskKaiPiaoActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals(task.getString("m_number"), invoice.getStringExtra("number"));
        assertEquals("500.00", invoice.getStringExtra("jine"));
        assertEquals(task.getString("m_id"), invoice.getStringExtra("id"));
    }

    /** The detail as "my published tasks" opens it. */
    private static TaskContentActivity open(JSONObject task, String mine) {
        // The task's current stored status is passed as "status", together with the chosen "mine"
        // variant.
        return TaskUi.open(TaskContentActivity.class, "name", task.getString("m_title"), "id", task.getString("m_id"),
                "number", task.getString("m_number"), "status", task.getString("m_status"), "mine", mine);
    }
}

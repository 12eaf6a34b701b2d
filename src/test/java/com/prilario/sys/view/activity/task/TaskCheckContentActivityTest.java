package com.prilario.sys.view.activity.task;

import static com.prilario.sys.view.activity.task.TaskUi.row;
import static com.prilario.sys.view.activity.task.TaskUi.started;
import static com.prilario.sys.view.activity.task.TaskUi.text;
import static com.prilario.sys.view.activity.task.TaskUi.waitRows;
import static com.prilario.sys.view.activity.task.TaskUi.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.fragment.task.TaskChengGuoShowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The publisher reviews the results of a task in progress: one is refused, the other accepted,
 * which pays the rest of the reward and puts the whole reward into the taker's wallet; the review
 * and the task's detail then close.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCheckContentActivityTest {

    @Test
    public void refusesOneResultAndAcceptsTheOtherPayingTheReward() throws Exception {
        String run = "审核" + System.nanoTime() % 100000;
        JSONObject publisher = TaskUi.login();
        JSONObject task = TaskUi.task(publisher, run, "1", "500");
        JSONObject[] takers = new JSONObject[2];
        JSONObject[] claims = new JSONObject[2];
        for (int i = 0; i < 2; i++) {
            takers[i] = TaskUi.newUser();
            claims[i] = TaskUi.claim(takers[i], task);
            TaskUi.submit(takers[i], claims[i], "成果" + i);
        }

        TaskContentActivity detail = TaskUi.open(TaskContentActivity.class, "name", run, "id", task.getString("m_id"),
                "number", task.getString("m_number"), "status", "1", "mine", "mine_jinxingzhong");
        RecyclerView results = detail.findViewById(R.id.task_content_chengguo_recycle);
        waitRows(results, 2);
        Ui.waitFor(() -> run.equals(text(detail, R.id.task_content_name))); // loaded: what is left to pay is known
        // the same task also open the plain way, as from the home list: the review's reload passes it by
        TaskContentActivity plain = TaskUi.open(TaskContentActivity.class, "id", task.getString("m_id"), "name", run,
                "number", task.getString("m_number"), "status", "1");
        Ui.waitFor(() -> run.equals(text(plain, R.id.task_content_name)));

        // the newest result (second taker) first: refused
        row(results, 0).findViewById(R.id.adapter_task_chengguo_check).performClick();
        TaskCheckContentActivity refuse = (TaskCheckContentActivity) Ui.start(started(detail));
        assertEquals("待审核", text(refuse, R.id.jiebao_status));
        TaskChengGuoShowFragment shown = TaskUi.fragment(refuse, TaskChengGuoShowFragment.class);
        Ui.waitFor(() -> claims[1].getString("l_number").equals(text(shown.getView(), R.id.task_post_view_chengguo_number)));
        refuse.findViewById(R.id.task_check_content_no).performClick();
        waitToast("审核成功");
        assertTrue(refuse.isFinishing());
        assertEquals("2", claims[1].getString("l_status"));
        assertEquals("发布者对成果不满意", claims[1].getString("l_reason"));
        Ui.waitFor(() -> TaskUi.laidOut(results, 0) != null && "未通过".equals(text(TaskUi.laidOut(results, 0), R.id.adapter_task_chengguo_status)));
        assertEquals(View.GONE, plain.findViewById(R.id.task_content_chengguo_linear).getVisibility());

        // the other one accepted: the rest of the reward is paid first
        row(results, 1).findViewById(R.id.adapter_task_chengguo_check).performClick();
        TaskCheckContentActivity accept = (TaskCheckContentActivity) Ui.start(started(detail));
        accept.findViewById(R.id.task_check_content_ok).performClick();
        TaskPayRewardActivity pay = (TaskPayRewardActivity) Ui.start(started(accept));
        assertEquals("￥350.00", text(pay, R.id.choujin_count));
        Ui.waitFor(() -> task.getString("m_number").equals(text(pay, R.id.task_pay_chengguo_number)));
        pay.findViewById(R.id.task_pay_yue_radio_2).performClick();
        pay.findViewById(R.id.task_pay_ok).performClick();
        waitToast("余额不足");
        assertEquals("1", claims[0].getString("l_status"));

        TaskUi.addMoney(publisher, "400");
        pay.findViewById(R.id.task_pay_ok).performClick();
        Ui.waitFor(() -> "4".equals(claims[0].getString("l_status")));
        assertEquals("3", task.getString("m_status"));
        assertEquals("0.00", task.getString("m_residue"));
        assertEquals("50.00", publisher.getString("u_balance"));
        assertEquals("500.00", takers[0].getString("u_balance"));
        assertEquals("0.00", takers[1].getString("u_balance"));
        assertEquals("剩余酬金已支付，任务已完成", text(Ui.start(started(pay)), R.id.task_pay_success_message));
        Ui.waitFor(detail::isFinishing); // the paid task's detail closes
        assertTrue(accept.isFinishing()); // and so does the review of the result paid
    }
}

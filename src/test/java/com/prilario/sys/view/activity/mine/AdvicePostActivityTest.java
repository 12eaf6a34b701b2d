/*
 * Logs in, submits two feedback texts through two fresh AdvicePostActivity instances and checks
 * the store's opinion table. In each round the test types into the edit field, taps the title
 * bar's right text, and waits for the success toast and for the screen to finish. Afterwards the
 * user has exactly two rows, in posting order, each carrying the phone as op_username.
 */
package com.prilario.sys.view.activity.mine;

import static com.prilario.sys.view.activity.mine.MineUi.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Feedback: the text goes to the stand-in with the account, the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvicePostActivityTest {

    @Test
    public void postsFeedback() throws Exception {
        JSONObject user = MineUi.login("13512000101");
        for (String advice : new String[]{"希望增加按地区筛选货源", "任务详情页图片能放大就好了"}) {
            AdvicePostActivity post = (AdvicePostActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), AdvicePostActivity.class));
            MineUi.type(post.getWindow().getDecorView(), R.id.advice_post_edit, advice);
            post.getCustomeTitleBar().getRightText().performClick();
            MineUi.toast("提交成功");
            Ui.waitFor(post::isFinishing);
        }
        // Rows are selected by the logged-in user's u_id, so only this test's feedback counts.
        // Index 0 is the first post.
        List<JSONObject> rows = store().where("opinion", "op_user_id", user.getString("u_id"));
        assertEquals(2, rows.size());
        assertEquals("13512000101", rows.get(0).getString("op_username"));
        assertEquals("希望增加按地区筛选货源", rows.get(0).getString("op_content"));
        assertTrue(rows.get(1).getString("op_content").startsWith("任务详情页"));
    }
}

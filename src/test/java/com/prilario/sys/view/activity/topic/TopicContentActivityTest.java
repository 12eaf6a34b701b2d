/*
 * Opens a topic's detail from the forum list under Robolectric and checks what it shows and what
 * it writes to the Store. One user posts a topic set to two forwards, and another user opens it.
 * The test then follows the read count, comments and share count on both the screen and the stored
 * rows.
 */
package com.prilario.sys.view.activity.topic;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.fragment.dialog.ShareDialogFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A topic's detail, opened from the forum list: its author and counts, its view counted, its
 * share, and comments listed and published.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicContentActivityTest {

    @Test
    public void showsCountsSharesAndTakesComments() throws Exception {
        JSONObject author = Topics.login();
        JSONObject topic = Topics.topic(author, "详情" + author.getString("u_username"));
        // Two forwards make the count label begin with 2.
        topic.put("p_zhuanfa", "2");
        JSONObject reader = Topics.login();
        SysMainActivity main = Topics.main();
        Topics.topicTab(main, R.id.topic_zixun_skill_text);
        Ui.waitFor(() -> main.findViewById(R.id.fragment_topic_recycle) != null);
        RecyclerView list = main.findViewById(R.id.fragment_topic_recycle);
        // Tapping the row's description opens the detail.
        Topics.row(list, 0).findViewById(R.id.adapter_topic_list_description).performClick();
        TopicContentActivity detail = (TopicContentActivity) Ui.next(main);

        // The topic with its author; opening it counted a view.
        assertEquals(topic.getString("p_title"), detail.getCustomeTitleBar().getTitleView().getText().toString());
        Ui.waitFor(() -> Topics.text(detail, R.id.topic_content_forum_name).equals(topic.getString("p_title")));
        assertEquals(author.getString("u_nickname"), Topics.text(detail, R.id.topic_content_forum_user));
        assertEquals("2已转发", Topics.text(detail, R.id.topic_content_replay_count));
        assertEquals("全部评论(0条)", Topics.text(detail, R.id.topic_content_all_comments));
        // Opening the detail raises the topic's p_read to 1, so the test waits for that.
        Ui.waitFor(() -> topic.getIntValue("p_read") == 1);

        // An empty comment is refused; two comments are stored and listed, newest first.
        EditText edit = detail.findViewById(R.id.topic_content_bottom_edit);
        // Sending with an empty input box is refused with a toast.
        detail.findViewById(R.id.topic_content_bottom_relay).performClick();
        Topics.toast("请输入评论内容");
        RecyclerView comments = detail.findViewById(R.id.topic_content_comment_recycle);
        String[] texts = {"第一条评论", "第二条评论"};
        for (int i = 0; i < 2; i++) {
            edit.setText(texts[i]);
            detail.findViewById(R.id.topic_content_bottom_relay).performClick();
            Topics.toast("恭喜您,评论成功");
            // A sent comment empties the input box.
            assertEquals("", edit.getText().toString());
            // count is a separate copy of i + 1 because the lambda cannot capture the changing
            // loop variable i.
            int count = i + 1;
            Ui.waitFor(() -> comments.getAdapter().getItemCount() == count);
        }
        List<JSONObject> stored = Topics.store().where("topic_comment", "c_topic_id", topic.getString("p_id"));
        assertEquals(2, stored.size());
        // The first stored comment row carries the reader's u_id. On screen the newer comment is
        // row 0 and the older one row 1.
        assertEquals(reader.getString("u_id"), stored.get(0).getString("c_user_id"));
        assertEquals("第二条评论", Topics.text(Topics.row(comments, 0), R.id.adapter_topic_comment_content));
        assertEquals("第一条评论", Topics.text(Topics.row(comments, 1), R.id.adapter_topic_comment_content));
        assertEquals(reader.getString("u_nickname"), Topics.text(Topics.row(comments, 1), R.id.adapter_topic_comment_user));

        // The share button counts a share and offers the share panel.
        detail.getCustomeTitleBar().getRightGeneralButton().performClick();
        ShareDialogFragment share = Topics.dialog(detail, ShareDialogFragment.class);
        // Showing the share panel has already counted one share.
        assertEquals(1, topic.getIntValue("p_share"));
        // Picking a share target closes the panel, so the test waits until the fragment is no
        // longer added.
        share.getView().findViewById(R.id.share_weibo).performClick();
        Ui.waitFor(() -> !share.isAdded());
    }
}

package com.prilario.sys.view.fragment.topic;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.activity.topic.Topics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The topic tab of the main screen: the forum list with refresh, load-more and likes.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListFragmentTest {

    @Test
    public void listsPagesAndLikesTopics() throws Exception {
        JSONObject user = Topics.login();
        String tag = user.getString("u_username");
        JSONObject[] topics = new JSONObject[7];
        for (int i = 0; i < 7; i++) {
            topics[i] = Topics.topic(user, "话题" + tag + "-" + i);
        }
        SysMainActivity main = Topics.main();
        Topics.topicTab(main, R.id.topic_zixun_skill_text);
        RecyclerView list = main.findViewById(R.id.fragment_topic_recycle);
        SwipeToLoadLayout swipe = main.findViewById(R.id.fragment_topic_list);

        // The newest six first, then the next page when the list is pulled up.
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("话题" + tag + "-6", Topics.text(Topics.row(list, 0), R.id.adapter_topic_list_forum_name));
        assertEquals(user.getString("u_nickname"), Topics.text(Topics.row(list, 0), R.id.adapter_topic_list_forum_user));
        swipe.setLoadingMore(true);
        Ui.waitFor(() -> list.getAdapter().getItemCount() > 6);
        assertEquals("话题" + tag + "-0", Topics.text(Topics.row(list, 6), R.id.adapter_topic_list_forum_name));

        // A like is stored and counted; a second tap is refused by the list itself.
        Topics.row(list, 1).findViewById(R.id.adapter_topic_list_good).performClick();
        Topics.toast("点赞成功");
        assertEquals(1, Topics.store().where("topic_good", "g_topic_id", topics[5].getString("p_id")).size());
        assertEquals("1", Topics.text(Topics.row(list, 1), R.id.adapter_topic_list_good));
        Topics.row(list, 1).findViewById(R.id.topic_list_good).performClick();
        Topics.toast("您已点赞");

        // A refresh starts again from the first page, with the like as the server counts it.
        swipe.setRefreshing(true);
        Ui.waitFor(() -> !swipe.isRefreshing() && list.getAdapter().getItemCount() == 6);
        assertEquals("1", Topics.text(Topics.row(list, 1), R.id.adapter_topic_list_good));
        assertEquals(1, Topics.store().where("topic_good", "g_topic_id", topics[5].getString("p_id")).size());
    }
}

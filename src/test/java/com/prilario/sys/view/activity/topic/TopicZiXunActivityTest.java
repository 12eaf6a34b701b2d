/*
 * Opens the topic screen from the home page's links and checks which pager page it starts on and
 * what its lists show. Each opening goes through open, which waits for the link to exist, taps it
 * and takes the next started activity. The forum link starts on page 0 with the forum underline
 * shown, the events text moves to page 2 and hides that underline, and the news link starts on
 * page 1. Row texts are compared with the topic this test stores and with store records looked up
 * by id.
 */
package com.prilario.sys.view.activity.topic;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The topic screen the home page opens: its "forum" and "news" links start it on their page, and
 * its tab texts switch between the forum, news and events lists.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicZiXunActivityTest {

    private static TopicZiXunActivity open(SysMainActivity main, int link) throws InterruptedException {
        // The home page's views are built after the main screen starts, so the link is polled for
        // before the tap; performClick on a null lookup would throw.
        Ui.waitFor(() -> main.findViewById(link) != null);
        main.findViewById(link).performClick();
        // The cast fails if the tap started some other screen than the topic screen.
        return (TopicZiXunActivity) Ui.next(main);
    }

    @Test
    public void opensOnThePageOfTheHomeLinkAndSwitchesTabs() throws Exception {
        JSONObject user = Topics.login();
        // The user name makes the title unique to this run, and the newest topic is expected as
        // the forum list's first row.
        JSONObject topic = Topics.topic(user, "首页进入" + user.getString("u_username"));
        SysMainActivity main = Topics.main();

        TopicZiXunActivity forum = open(main, R.id.index_fragment_skill_forum);
        ViewPager pager = forum.findViewById(R.id.topic_zixun_pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, forum.findViewById(R.id.topic_zixun_skill_view).getVisibility());
        RecyclerView topics = forum.findViewById(R.id.fragment_topic_recycle);
        assertEquals(topic.getString("p_title"), Topics.text(Topics.row(topics, 0), R.id.adapter_topic_list_forum_name));
        forum.findViewById(R.id.topic_zixun_huodong_text).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, forum.findViewById(R.id.topic_zixun_skill_view).getVisibility());
        RecyclerView events = forum.findViewById(R.id.fragment_huodong_recycle);
        // The events row is matched against the stored activity whose at_id is "3", and the news
        // row below against the news whose n_id is "3".
        assertEquals(Topics.store().find("activity", "at_id", "3").getString("at_title"),
                Topics.text(Topics.row(events, 0), R.id.adapter_huodong_list_name));
        forum.findViewById(R.id.topic_zixun_back).performClick();
        // Back must finish this instance, so the news link below starts a new screen rather than
        // reusing it.
        assertEquals(true, forum.isFinishing());

        TopicZiXunActivity news = open(main, R.id.index_fragment_activity_more_relative);
        assertEquals(1, ((ViewPager) news.findViewById(R.id.topic_zixun_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, news.findViewById(R.id.topic_zixun_hangye_view).getVisibility());
        RecyclerView list = news.findViewById(R.id.fragment_hangye_recycle);
        assertEquals(Topics.store().find("news", "n_id", "3").getString("n_title"),
                Topics.text(Topics.row(list, 0), R.id.adapter_index_activity_name));
    }
}

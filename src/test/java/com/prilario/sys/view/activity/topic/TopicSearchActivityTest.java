package com.prilario.sys.view.activity.topic;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Topic search from the topic tab: a page of results, likes on them, and the search history kept,
 * reused and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicSearchActivityTest {

    private static TopicSearchActivity open(SysMainActivity main) throws InterruptedException {
        main.findViewById(R.id.topic_zixun_search).performClick();
        return (TopicSearchActivity) Ui.next(main);
    }

    @Test
    public void searchesLikesAndKeepsHistory() throws Exception {
        JSONObject user = Topics.login();
        String word = "搜" + user.getString("u_username");
        JSONObject[] found = new JSONObject[7];
        for (int i = 0; i < 7; i++) {
            found[i] = Topics.topic(user, word + "-" + i);
        }
        Topics.topic(user, "别的话题" + user.getString("u_username"));
        SysMainActivity main = Topics.main();
        Topics.topicTab(main, R.id.topic_zixun_skill_text);

        // No history yet; a search shows the first page of the matching topics.
        TopicSearchActivity search = open(main);
        assertEquals(View.GONE, search.findViewById(R.id.search_content).getVisibility());
        EditText edit = search.findViewById(R.id.task_search_edit);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.task_search_recycle);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(word + "-6", Topics.text(Topics.row(list, 0), R.id.adapter_topic_list_forum_name));
        assertEquals(word + "-1", Topics.text(Topics.row(list, 5), R.id.adapter_topic_list_forum_name));

        // A like is stored; the server refuses a second one.
        Topics.row(list, 0).findViewById(R.id.adapter_topic_list_good).performClick();
        Topics.toast("点赞成功");
        Topics.row(list, 0).findViewById(R.id.adapter_topic_list_good).performClick();
        Topics.toast("您已点赞");
        assertEquals(1, Topics.store().where("topic_good", "g_topic_id", found[6].getString("p_id")).size());
        search.finish();

        // The next search screen offers the word; its tag searches again.
        TopicSearchActivity again = open(main);
        TagFlowLayout tags = again.findViewById(R.id.id_flowlayout);
        Ui.waitFor(() -> tags.getChildCount() == 1);
        assertEquals(word, ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        RecyclerView again2 = again.findViewById(R.id.task_search_recycle);
        Ui.waitFor(() -> again2.getAdapter().getItemCount() == 6);

        // Deleting the history hides it, and it stays gone on the next search screen.
        again.findViewById(R.id.task_search_delete).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.search_content).getVisibility());
        again.finish();
        TopicSearchActivity third = open(main);
        assertEquals(View.GONE, third.findViewById(R.id.search_content).getVisibility());
        assertEquals(View.GONE, third.findViewById(R.id.task_search_delete).getVisibility());
    }
}

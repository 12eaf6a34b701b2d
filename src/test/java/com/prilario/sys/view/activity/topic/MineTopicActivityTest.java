/*
 * Exercises the my-topics screen against the Store. It lists only the logged-in user's topics,
 * newest first with their pictures, edits one through the publish form, and deletes after a
 * confirmation dialog. Each test logs in, creates its topics through Topics.topic, starts the
 * activity directly with a bare intent and waits for the list before acting. The tests also cover
 * an edit whose stored picture cannot be downloaded, which must leave the topic unchanged. They
 * also cover two deletes confirmed before either server reply, which must remove the right rows.
 */
package com.prilario.sys.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.Request;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.fragment.dialog.SelfDeleteDataManagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * My topics: the user's own published topics with their pictures, edited and deleted. No screen of the app opens
 * MineTopicActivity, so it is started as its manifest entry allows, without extras.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTopicActivityTest {

    @Test
    public void editsAndDeletesMyTopics() throws Exception {
        // A topic by a different user is created first. The count of two below shows that the list
        // keeps only the logged-in user's topics.
        JSONObject other = Topics.login();
        Topics.topic(other, "别人的帖子" + other.getString("u_username"));
        JSONObject user = Topics.login();
        String tag = user.getString("u_username");
        JSONObject older = Topics.topic(user, "我的帖子一" + tag);
        // The older topic takes the image path of news row 1, so its row has a picture to load.
        older.put("p_images", Topics.store().find("news", "n_id", "1").getString("n_image"));
        JSONObject newer = Topics.topic(user, "我的帖子二" + tag);
        MineTopicActivity mine = (MineTopicActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), MineTopicActivity.class));
        RecyclerView list = mine.findViewById(R.id.mine_topic_recycle);
        // Newest first: the topic created last is row 0.
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(newer.getString("p_title"), Topics.text(Topics.row(list, 0), R.id.adapter_mine_topic_name));
        assertEquals(older.getString("p_title"), Topics.text(Topics.row(list, 1), R.id.adapter_mine_topic_name));
        ImageView picture = Topics.row(list, 1).findViewById(R.id.adapter_mine_topic_image_one);
        // Glide keeps its Request as the ImageView's tag, so a completed request there means the
        // picture finished loading.
        Ui.waitFor(() -> picture.getTag() instanceof Request && ((Request) picture.getTag()).isComplete());

        // Editing: the form starts from the topic; the change is stored and the list reloads.
        Topics.row(list, 0).findViewById(R.id.adapter_mine_topic_edit).performClick();
        PublishTopicActivity form = (PublishTopicActivity) Ui.next(mine);
        Ui.waitFor(() -> Topics.text(form, R.id.publish_topic_name).equals(newer.getString("p_title")));
        // The newer topic has no pictures, so the form shows none of three.
        assertEquals("(0/3)", Topics.text(form, R.id.publish_topic_picture_count));
        ((EditText) form.findViewById(R.id.publish_topic_name)).setText(" ");
        // A title of a single space is refused as if it were empty.
        form.getCustomeTitleBar().getRightText().performClick();
        Topics.toast("请输入标题");
        ((EditText) form.findViewById(R.id.publish_topic_name)).setText("改过的标题" + tag);
        form.getCustomeTitleBar().getRightText().performClick();
        Topics.toast("提交成功");
        // The edit changes the title of the stored row and leaves it without pictures.
        assertEquals("改过的标题" + tag, newer.getString("p_title"));
        assertEquals("", newer.getString("p_images"));
        // The list reloads after the edit, so its first child shows the new title.
        Ui.waitFor(() -> Topics.text(list.getChildAt(0), R.id.adapter_mine_topic_name).equals("改过的标题" + tag));

        // Deleting asks first, then removes the topic from the server and the list.
        Topics.row(list, 1).findViewById(R.id.adapter_mine_topic_delete).performClick();
        Topics.dialog(mine, SelfDeleteDataManagerFragment.class).getView().findViewById(R.id.self_delete_ok).performClick();
        Topics.toast("删除成功");
        // After deleting row 1, one row is left on screen and the older topic's row is gone from
        // the Store.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(Topics.store().find("topic", "p_id", older.getString("p_id")));
    }

    @Test
    public void anEditWhosePictureFailsToDownloadIsNotSaved() throws Exception {
        JSONObject user = Topics.login();
        JSONObject topic = Topics.topic(user, "图片已丢失的帖子" + user.getString("u_username"));
        // Points the topic at a picture path the form then fails to download.
        topic.put("p_images", "upload/gone.jpg");
        MineTopicActivity mine = (MineTopicActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), MineTopicActivity.class));
        RecyclerView list = mine.findViewById(R.id.mine_topic_recycle);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Topics.row(list, 0).findViewById(R.id.adapter_mine_topic_edit).performClick();
        PublishTopicActivity form = (PublishTopicActivity) Ui.next(mine);
        // The form still lists the stored picture, one of three.
        Ui.waitFor(() -> Topics.text(form, R.id.publish_topic_picture_count).equals("(1/3)"));
        ((EditText) form.findViewById(R.id.publish_topic_name)).setText("改过的标题");
        form.getCustomeTitleBar().getRightText().performClick();
        Topics.toast("下载失败");
        // Joining title and images with | checks in one assertion that neither field changed after
        // the download failed.
        assertEquals("图片已丢失的帖子" + user.getString("u_username") + "|upload/gone.jpg",
                topic.getString("p_title") + "|" + topic.getString("p_images"));
    }

    @Test
    public void deletesTwoTopicsConfirmedBeforeEitherReply() throws Exception {
        JSONObject user = Topics.login();
        String tag = user.getString("u_username");
        Topics.topic(user, "帖子一" + tag);
        JSONObject kept = Topics.topic(user, "帖子二" + tag);
        Topics.topic(user, "帖子三" + tag);
        MineTopicActivity mine = (MineTopicActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), MineTopicActivity.class));
        RecyclerView list = mine.findViewById(R.id.mine_topic_recycle);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 3);

        // A slow network: the last and the first row are deleted before the server answers either.
        synchronized (Topics.store()) {
            // Rows are newest first: 0 is the third topic, 1 the second and 2 the first. Deleting
            // 2 before 0 leaves position 0 on the same row whether or not the first delete has
            // reached the adapter yet. That leaves the second topic as the one kept.
            for (int position : new int[]{2, 0}) {
                Topics.row(list, position).findViewById(R.id.adapter_mine_topic_delete).performClick();
                Topics.dialog(mine, SelfDeleteDataManagerFragment.class).getView().findViewById(R.id.self_delete_ok).performClick();
            }
        }
        // Once the block ends, only the second topic remains on screen and only one of the user's
        // topics remains in the Store.
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(kept.getString("p_title"), Topics.text(Topics.row(list, 0), R.id.adapter_mine_topic_name));
        assertEquals(1, Topics.store().where("topic", "p_user_id", user.getString("u_id")).size());
    }
}

/*
 * Drives the publish-topic form under Robolectric from two entry points: the publish tab and the
 * forward button of a forum list row. Helpers open the form and fill its title and content. They
 * attach pictures by answering the album pick intent with a PNG written to the cache directory,
 * and read the user's topics from the Store by p_status. The assertions use "2" for published
 * topics and "1" for drafts. The first test runs the form's checks, publishes with two pictures,
 * saves a draft on cancel and continues it on the next open. The second forwards another user's
 * topic and checks the forward count.
 */
package com.prilario.sys.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.Request;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.fragment.dialog.PhotoSelectIconFragment;
import com.prilario.sys.view.fragment.dialog.SelfDeleteDataManagerFragment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Publishing a topic from the publish tab (with pictures from the album, as a draft and continued
 * from it) and forwarding one from the forum list.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTopicActivityTest {

    /**
     * The publish tab's topic entry appears only after the tab loads, and the activity it starts
     * is taken as the form.
     */
    private static PublishTopicActivity openFromPublishTab(SysMainActivity main) throws InterruptedException {
        main.findViewById(R.id.sys_main_radio_publish).performClick();
        Ui.waitFor(() -> main.findViewById(R.id.fragment_skill_topic) != null);
        main.findViewById(R.id.fragment_skill_topic).performClick();
        return (PublishTopicActivity) Ui.next(main);
    }

    private static void fill(Activity form, String title, String content) {
        ((EditText) form.findViewById(R.id.publish_topic_name)).setText(title);
        ((EditText) form.findViewById(R.id.publish_topic_content)).setText(content);
    }

    /** Picks a picture from the album as the user would: the chooser, then the album's answer. */
    private static void addPicture(PublishTopicActivity form, int n) throws Exception {
        // n is both the file suffix and the picture count expected afterwards, so calls must go 1,
        // 2, 3 in order on a form with no pictures.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album" + n + ".png");
        // A 60 by 40 RGB image with one red pixel, enough for a real PNG file the form can read.
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, Color.RED.getRGB());
        ImageIO.write(image, "png", png);
        form.findViewById(R.id.publish_topic_picture_linear).performClick();
        PhotoSelectIconFragment chooser = Topics.dialog(form, PhotoSelectIconFragment.class);
        chooser.getView().findViewById(R.id.photo_select_album).performClick();
        // The album choice starts an activity for result. The test captures its intent and checks
        // that it is a pick.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers that pick with the PNG's file URI, as the album would.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Ui.waitFor(() -> Topics.text(form, R.id.publish_topic_picture_count).equals("(" + n + "/3)"));
    }

    /**
     * Keeps the user's Store topics whose p_status equals the given string.
     */
    private static List<JSONObject> topicsOf(JSONObject user, String status) throws Exception {
        return Topics.store().where("topic", "p_user_id", user.getString("u_id")).stream()
                .filter(t -> t.getString("p_status").equals(status)).collect(Collectors.toList());
    }

    @Test
    public void publishesWithPicturesKeepsADraftAndContinuesIt() throws Exception {
        JSONObject user = Topics.login();
        String title = "新帖" + user.getString("u_username");
        SysMainActivity main = Topics.main();
        PublishTopicActivity form = openFromPublishTab(main);

        // The form's own checks, then a topic with two pictures.
        form.getCustomeTitleBar().getRightText().performClick();
        // With nothing filled in, the title is checked first. With a title and empty content, the
        // content is checked.
        Topics.toast("请输入标题");
        fill(form, title, "");
        form.getCustomeTitleBar().getRightText().performClick();
        Topics.toast("请输入内容");
        fill(form, title, "两张图片");
        // Both permissions are granted before the first picture is added, so the chooser runs with
        // them present.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addPicture(form, 1);
        addPicture(form, 2);
        form.getCustomeTitleBar().getRightText().performClick();
        Topics.toast("提交成功");
        // A successful publish closes the form.
        assertTrue(form.isFinishing());
        // This user has published nothing before, so the only status "2" topic is the one just
        // sent.
        JSONObject topic = topicsOf(user, "2").get(0);
        assertEquals(title, topic.getString("p_title"));
        // p_images holds the picture paths joined by |, so two pictures split into two parts.
        assertEquals(2, topic.getString("p_images").split("\\|").length);

        // The forum list shows it with both pictures loaded from the server.
        Topics.topicTab(main, R.id.topic_zixun_skill_text);
        RecyclerView list = main.findViewById(R.id.fragment_topic_recycle);
        // The newest topic is listed first, so the test waits until row 0 carries the new title.
        Ui.waitFor(() -> list.getAdapter().getItemCount() > 0 && title.equals(Topics.text(list.getChildAt(0), R.id.adapter_topic_list_forum_name)));
        for (int id : new int[]{R.id.adapter_topic_list_image_one, R.id.adapter_topic_list_image_two}) {
            ImageView picture = Topics.row(list, 0).findViewById(id);
            // Glide keeps its Request as the view's tag, and both pictures must finish loading.
            Ui.waitFor(() -> picture.getTag() instanceof Request && ((Request) picture.getTag()).isComplete());
        }

        // Cancelling and confirming keeps the text as a draft.
        PublishTopicActivity draft = openFromPublishTab(main);
        fill(draft, title + "草稿", "草稿内容");
        // The left title-bar text cancels. Confirming the dialog that follows stores the text as a
        // draft with p_status "1".
        draft.getCustomeTitleBar().getLeftText().performClick();
        Topics.dialog(draft, SelfDeleteDataManagerFragment.class).getView().findViewById(R.id.self_delete_ok).performClick();
        Topics.toast("提交成功");
        assertEquals(title + "草稿", topicsOf(user, "1").get(0).getString("p_title"));

        // The next publish screen continues the draft; publishing it uses the draft up.
        PublishTopicActivity next = openFromPublishTab(main);
        // The next form is filled from the draft, without pictures.
        Ui.waitFor(() -> Topics.text(next, R.id.publish_topic_name).equals(title + "草稿"));
        assertEquals("草稿内容", Topics.text(next, R.id.publish_topic_content));
        assertEquals("(0/3)", Topics.text(next, R.id.publish_topic_picture_count));
        next.getCustomeTitleBar().getRightText().performClick();
        Topics.toast("提交成功");
        // Publishing the continued draft leaves no draft and a second published topic beside the
        // first.
        assertEquals(0, topicsOf(user, "1").size());
        assertEquals(2, topicsOf(user, "2").size());
    }

    @Test
    public void forwardsATopicFromTheForumList() throws Exception {
        JSONObject author = Topics.login();
        // The author's topic is created before the second login, so it is the first row of the
        // forum list.
        JSONObject original = Topics.topic(author, "原帖" + author.getString("u_username"));
        JSONObject user = Topics.login();
        SysMainActivity main = Topics.main();
        Topics.topicTab(main, R.id.topic_zixun_skill_text);
        RecyclerView list = main.findViewById(R.id.fragment_topic_recycle);
        Ui.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(original.getString("p_title"), Topics.text(Topics.row(list, 0), R.id.adapter_topic_list_forum_name));
        // The forward button of that row opens the form filled from the topic.
        Topics.row(list, 0).findViewById(R.id.adapter_topic_list_relay).performClick();
        PublishTopicActivity form = (PublishTopicActivity) Ui.next(main);

        // The form starts from the topic; publishing forwards it as the user's own topic.
        Ui.waitFor(() -> Topics.text(form, R.id.publish_topic_name).equals(original.getString("p_title")));
        assertEquals(original.getString("p_content"), Topics.text(form, R.id.publish_topic_content));
        form.getCustomeTitleBar().getRightText().performClick();
        Topics.toast("提交成功");
        // Forwarding raises the original's p_zhuanfa to 1 and stores a published topic with the
        // same title for the forwarding user.
        assertEquals(1, original.getIntValue("p_zhuanfa"));
        assertEquals(original.getString("p_title"), topicsOf(user, "2").get(0).getString("p_title"));

        // Back on the list, which reloads: the forward first, the original counted as forwarded.
        Topics.result(form, main, form.getIntent());
        Ui.waitFor(() -> list.getAdapter().getItemCount() > 1
                && user.getString("u_nickname").equals(Topics.text(list.getChildAt(0), R.id.adapter_topic_list_forum_user)));
        assertEquals("1", ((TextView) Topics.row(list, 1).findViewById(R.id.adapter_topic_list_relay)).getText().toString());
    }
}

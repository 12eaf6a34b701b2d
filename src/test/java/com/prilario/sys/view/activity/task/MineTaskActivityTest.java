/*
 * Drives the mine-tab screens end to end under Robolectric. Each test seeds users, tasks and
 * claims through TaskUi, opens MineTaskActivity, and walks from its tab lists into the
 * post-result, detail and result-view screens, starting each next screen from the intent the
 * previous one launched. Assertions read the same JSONObject records the TaskUi helpers returned,
 * so a posted result is checked by the fields it changed on the claim: status, price, images and
 * description. The private helpers pick an album picture through the photo dialog and find a tab's
 * RecyclerView by the status argument of its MineTaskFragment, waiting until that fragment has a
 * view.
 */
package com.prilario.sys.view.activity.task;

import static com.prilario.sys.view.activity.task.TaskUi.row;
import static com.prilario.sys.view.activity.task.TaskUi.started;
import static com.prilario.sys.view.activity.task.TaskUi.text;
import static com.prilario.sys.view.activity.task.TaskUi.waitRows;
import static com.prilario.sys.view.activity.task.TaskUi.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.view.fragment.dialog.PhotoSelectIconFragment;
import com.prilario.sys.view.fragment.task.MineTaskFragment;
import com.prilario.sys.view.fragment.task.TaskChengGuoShowFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * My claimed tasks (mine tab): a claim not yet submitted gets its result posted with pictures and
 * then shows under "submitted", where the posted result is viewed; a refused result is posted
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTaskActivityTest {

    @Test
    public void postsAResultWithPicturesAndViewsItUnderSubmitted() throws Exception {
        // The run suffix is the nanosecond clock modulo 100000, so 0 to 99999. It goes into titles
        // and the address so the row and address checks match this run's records rather than ones
        // left by other tests.
        String run = "领取" + System.nanoTime() % 100000;
        JSONObject publisher = TaskUi.newUser();
        TaskUi.address(publisher, "王五", "杭州" + run);
        JSONObject taker = TaskUi.login();
        // Claim A is made first and claim B second; the list checks below expect B on top.
        JSONObject first = TaskUi.claim(taker, TaskUi.task(publisher, run + "A", "1", "200"));
        JSONObject second = TaskUi.claim(taker, TaskUi.task(publisher, run + "B", "1", "300"));

        MineTaskActivity mine = TaskUi.open(MineTaskActivity.class);
        RecyclerView open = list(mine, "未提交");
        waitRows(open, 2);
        // The newest claim comes first: row 0 is B and row 1 is A.
        assertEquals(run + "B", text(row(open, 0), R.id.adapter_mine_task_name));
        assertEquals(run + "A", text(row(open, 1), R.id.adapter_mine_task_name));
        assertEquals("去提交", text(row(open, 1), R.id.adapter_mine_task_todo));
        row(open, 1).findViewById(R.id.adapter_mine_task_todo).performClick();
        TaskPostResultActivity post = (TaskPostResultActivity) Ui.start(started(mine));
        // The address fills only after the task loads. Waiting for the run suffix makes sure this
        // run's task is shown before the form is used.
        Ui.waitFor(() -> text(post, R.id.task_content_address).contains(run));

        // Submitting with no picture is refused with the picture toast, even though the
        // description is also still empty at this point.
        post.findViewById(R.id.task_post_result_bottom_text).performClick();
        assertEquals("请至少上传一张样品图片", TaskUi.toast());
        // Camera and storage permissions are granted on the application's shadow, so the picture
        // picking below runs with both held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(post, TaskUi.picture("one"));
        pick(post, TaskUi.picture("two"));
        // Two pictures fill both slots, so the counter reads (2/2).
        assertEquals("(2/2)", text(post, R.id.task_post_result_yangpin_picture));
        // both deleted in a row, the second before the first one's rebuild is done; then the one left
        post.findViewById(R.id.task_post_result_yangpin_delete_one).performClick();
        // The second slot's delete is still visible after the first tap and is tapped at once. The
        // wait below expects the counter to settle at (1/2), so these two taps remove only one
        // picture, and one more tap on delete_one brings it to (0/2).
        assertEquals(View.VISIBLE, post.findViewById(R.id.task_post_result_yangpin_delete_two).getVisibility());
        post.findViewById(R.id.task_post_result_yangpin_delete_two).performClick();
        Ui.waitFor(() -> "(1/2)".equals(text(post, R.id.task_post_result_yangpin_picture)));
        post.findViewById(R.id.task_post_result_yangpin_delete_one).performClick();
        assertEquals("(0/2)", text(post, R.id.task_post_result_yangpin_picture));
        // Both pictures are added again, so the real submission has two images.
        pick(post, TaskUi.picture("one"));
        pick(post, TaskUi.picture("two"));
        // With pictures present, the next refusal is about the missing description.
        post.findViewById(R.id.task_post_result_bottom_text).performClick();
        assertEquals("请填写任务描述/性能", TaskUi.toast());
        ((SysEditTextView) post.findViewById(R.id.task_post_result_description_edit)).setText("口感好");
        ((EditText) post.findViewById(R.id.task_post_result_yujichengben_edit)).setText("35");
        // With the description and the estimated cost filled in, this submit goes through.
        post.findViewById(R.id.task_post_result_bottom_text).performClick();
        waitToast("提交成功");
        // Claim A now holds status 1, the price 35 typed into the cost field, and two image
        // entries. The entries are joined by a pipe, which the split escapes as a regex.
        assertEquals("1", first.getString("l_status"));
        assertEquals("35", first.getString("l_price"));
        assertEquals(2, first.getString("l_images").split("\\|").length);
        assertTrue(post.isFinishing());
        // The list reference taken earlier still works: it drops to one row without the tab being
        // reopened.
        waitRows(open, 1); // the posted one leaves "not submitted"

        // the other one, opened from its row: the task's detail offers to post its result
        row(open, 0).performClick();
        TaskContentActivity detail = (TaskContentActivity) Ui.start(started(mine));
        assertEquals("提交任务成果", text(detail, R.id.task_content_bottom_text));
        detail.findViewById(R.id.task_content_bottom_text).performClick();
        TaskPostResultActivity postSecond = (TaskPostResultActivity) Ui.start(started(detail));
        // The post screen started from the detail carries claim B's l_number as the "number"
        // extra.
        assertEquals(second.getString("l_number"), postSecond.getIntent().getStringExtra("number"));
        Ui.waitFor(() -> text(postSecond, R.id.task_content_address).contains(run));

        // "submitted" loaded empty at the start; meanwhile six more results went in
        for (int i = 0; i < 6; i++) {
            // Six more claims by the same taker are submitted through TaskUi without the UI, so
            // the submitted tab, which already loaded empty, does not yet show them.
            TaskUi.submit(taker, TaskUi.claim(taker, TaskUi.task(publisher, run + "C" + i, "1", "100")), "其他");
        }
        mine.findViewById(R.id.mine_task_yitijiao_text).performClick();
        RecyclerView submitted = list(mine, "已提交");
        // The empty view is found through the RecyclerView's grandparent; its parent is the
        // SwipeToLoadLayout cast below. It is visible because the tab loaded before the six
        // submissions.
        View empty = ((View) submitted.getParent().getParent()).findViewById(R.id.sys_null_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Tapping the empty view reloads the tab, which brings in the six C results.
        empty.performClick();
        waitRows(submitted, 6);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) submitted.getParent();
        TaskUi.settle(swipe);
        // Load-more appends the next page. That page brings A, the oldest submission, in at index
        // 6, still waiting for review.
        swipe.setLoadingMore(true);
        waitRows(submitted, 7);
        assertEquals(run + "A", text(row(submitted, 6), R.id.adapter_mine_task_name));
        assertEquals("待审核", text(row(submitted, 6), R.id.adapter_mine_task_message));
        row(submitted, 6).performClick();
        // The result page hosts TaskChengGuoShowFragment. Its cost field shows 35 once loaded, and
        // its result number is claim A's l_number.
        TaskPostViewActivity view = (TaskPostViewActivity) Ui.start(started(mine));
        TaskChengGuoShowFragment shown = TaskUi.fragment(view, TaskChengGuoShowFragment.class);
        Ui.waitFor(() -> "35".equals(text(shown.getView(), R.id.task_post_view_chengben)));
        assertEquals("待审核", text(shown.getView(), R.id.task_post_view_result));
        assertEquals(first.getString("l_number"), text(shown.getView(), R.id.task_post_view_chengguo_number));
    }

    @Test
    public void aRefusedResultIsPostedAgain() throws Exception {
        String run = "重交" + System.nanoTime() % 100000;
        JSONObject publisher = TaskUi.newUser();
        TaskUi.address(publisher, "赵六", "南京" + run);
        JSONObject taker = TaskUi.login();
        JSONObject[] claims = new JSONObject[2];
        for (int i = 0; i < 2; i++) {
            claims[i] = TaskUi.claim(taker, TaskUi.task(publisher, run + i, "1", "100"));
            // Each claim is submitted once and then refused by the publisher through
            // v1/surenomiss/ with the claim id as "lid", so both rows show the refusal message.
            TaskUi.submit(taker, claims[i], "第一次");
            TaskUi.call("v1/surenomiss/", publisher, "lid", claims[i].getString("l_id"));
        }

        // The screen is opened with the extra "post" set to "post", and the submitted tab's list
        // is then read without tapping its tab.
        MineTaskActivity mine = TaskUi.open(MineTaskActivity.class, "post", "post");
        RecyclerView submitted = list(mine, "已提交");
        waitRows(submitted, 2);
        assertEquals("不满意", text(row(submitted, 0), R.id.adapter_mine_task_message));

        // from the row's own button
        row(submitted, 0).findViewById(R.id.adapter_mine_task_todo).performClick();
        // Reposting from row 0's button updates claims[1] to status 3, so row 0 is the later
        // claim.
        postAgain((TaskPostResultActivity) Ui.start(started(mine)), run, "第二次");
        assertEquals("3", claims[1].getString("l_status"));
        // The reposted claim leaves the list, and the remaining row 0 is claims[0].
        waitRows(submitted, 1); // a posted one leaves the list until it is refreshed

        // from the refused result's page
        row(submitted, 0).performClick();
        TaskPostViewActivity view = (TaskPostViewActivity) Ui.start(started(mine));
        TaskChengGuoShowFragment shown = TaskUi.fragment(view, TaskChengGuoShowFragment.class);
        // The refused result's page shows 未通过. Its yanfa_chongxin button starts another post
        // screen from the view activity.
        Ui.waitFor(() -> "未通过".equals(text(shown.getView(), R.id.task_post_view_result)));
        shown.getView().findViewById(R.id.yanfa_chongxin).performClick();
        postAgain((TaskPostResultActivity) Ui.start(started(view)), run, "第三次");
        // The third post overwrote claims[0]'s description as well as setting status 3.
        assertEquals("3", claims[0].getString("l_status"));
        assertEquals("第三次", claims[0].getString("l_description"));
    }

    /**
     * This is the shared repost path. It waits for the task's address, grants the permissions,
     * picks one picture, fills the description and a cost of 20, submits, and waits for the
     * success toast. The caller passes a post screen that has already started.
     */
    private static void postAgain(TaskPostResultActivity post, String run, String text) throws Exception {
        Ui.waitFor(() -> text(post, R.id.task_content_address).contains(run));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(post, TaskUi.picture("again"));
        ((SysEditTextView) post.findViewById(R.id.task_post_result_description_edit)).setText(text);
        ((EditText) post.findViewById(R.id.task_post_result_yujichengben_edit)).setText("20");
        post.findViewById(R.id.task_post_result_bottom_text).performClick();
        waitToast("提交成功");
    }

    /** Picks the picture from the album, as the photo dialog's album entry does. */
    private static void pick(TaskPostResultActivity post, File picture) throws Exception {
        // The counter text before picking is kept; the final wait ends once it changes, which
        // means the picture was taken in.
        String before = text(post, R.id.task_post_result_yangpin_picture);
        post.findViewById(R.id.task_post_result_yangpin_linear).performClick();
        TaskUi.fragment(post, PhotoSelectIconFragment.class).getView().findViewById(R.id.photo_select_album).performClick();
        // A one-element array lets the polling lambda store the intent it found.
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        // Polls until the activity has started something for a result, which the album entry does
        // after the dialog tap.
        Ui.waitFor(() -> (pick[0] = shadowOf(post).getNextStartedActivityForResult()) != null);
        assertEquals(Intent.ACTION_PICK, pick[0].intent.getAction());
        // Answers that same pick intent with RESULT_OK and a file Uri of the picture, as an album
        // would.
        shadowOf(post).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Ui.waitFor(() -> !before.equals(text(post, R.id.task_post_result_yangpin_picture)));
    }

    /** The list of the tab whose status argument is given. */
    private static RecyclerView list(MineTaskActivity mine, String status) throws InterruptedException {
        // A one-element holder, so the lambda can keep the matching fragment.
        Fragment[] page = new Fragment[1];
        Ui.waitFor(() -> {
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                // A match needs a MineTaskFragment with the given status argument and a created
                // view. If two match, the later one in the list wins.
                if (f instanceof MineTaskFragment && status.equals(f.getArguments().getString("status")) && f.getView() != null) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        // The tab's RecyclerView is taken from the matched fragment's own view.
        return page[0].getView().findViewById(R.id.fragment_mine_task_recycle);
    }
}

/*
 * Follows a task's ingredient list through the screens of both users. Setup requests create a
 * certified publisher's task, a certified taker's claim and result, the payment and confirmation
 * that make that result the winner, and a source product for the picker. The taker posts
 * ingredients from the list of submitted results, and the publisher refuses them from the task
 * detail. The taker then reposts from the refusal screen and the publisher passes them. TaskUi.use
 * switches the saved login between the steps, and the claim fetched once from the store is
 * asserted after each step, so the checks rely on it being the store's live record.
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

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.sources.SourcesSearchActivity;
import com.prilario.sys.view.fragment.dialog.EditDialog;
import com.prilario.sys.view.fragment.task.MineTaskFragment;
import com.prilario.sys.view.fragment.task.TaskPeiLiaoPostFragment;
import com.prilario.sys.view.fragment.task.TaskPeiLiaoShowFragment;
import com.prilario.sys.view.view.TaskPeiLiaoLinear;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Ingredients (配料) of a winning result: the taker posts them (one picked from the sources), the
 * publisher sees them and refuses with a reason, the taker posts them again, the publisher
 * passes them.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPeiLiaoTest {

    @Test
    public void postsShowsRefusesPostsAgainAndPasses() throws Exception {
        // nanoTime modulo 100000 makes this run's title and product name unique, so lookups by
        // name meet only this run's records.
        String run = "配料" + System.nanoTime() % 100000;
        JSONObject publisher = TaskUi.certify(TaskUi.newUser());
        JSONObject task = TaskUi.task(publisher, run, "1", "200");
        JSONObject taker = TaskUi.login();
        JSONObject claim = TaskUi.claim(taker, task);
        TaskUi.submit(taker, claim, "成果");
        TaskUi.addMoney(publisher, "140");
        TaskUi.call("v1/dopay/", publisher, "number", task.getString("m_number"), "paytype", "3");
        TaskUi.call("v1/suremiss/", publisher, "lid", claim.getString("l_id"));
        // This adds a source product named run+"奶粉" with one picture, so the sources search later
        // finds exactly this product. Its r_id is kept to check that the posted ingredient carries
        // it.
        TaskUi.call("v1/rowmateadd/", publisher, "categoryid", "3", "pname", run + "奶粉", "contact", "张三",
                "usertel", publisher.getString("u_username"), "image[]", "file:" + TaskUi.picture("milk").getPath());
        String sourceId = TaskUi.store().find("sources", "r_productname", run + "奶粉").getString("r_id");

        // the taker: the won result waits for its ingredients
        MineTaskActivity mine = TaskUi.open(MineTaskActivity.class, "post", "post");
        RecyclerView submitted = submitted(mine);
        waitRows(submitted, 1);
        // The won result's message says its formula is not yet submitted, and its row leads to the
        // posting screen titled 提交配方.
        assertEquals("中标 未提交配方", text(row(submitted, 0), R.id.adapter_mine_task_message));
        row(submitted, 0).performClick();
        TaskPostViewActivity view = (TaskPostViewActivity) Ui.start(started(mine));
        assertEquals("提交配方", view.getCustomeTitleBar().getTitleView().getText().toString());
        TaskPeiLiaoPostFragment form = TaskUi.fragment(view, TaskPeiLiaoPostFragment.class);
        // Posting with no rows at all is refused with the toast asking for ingredients.
        form.getView().findViewById(R.id.peiliao_post).performClick();
        assertEquals("请填写配料", TaskUi.toast());
        TaskPeiLiaoLinear milk = addRow(form);
        // The row's picker starts the sources search for a result; pickSource answers it, and the
        // row takes the product's name.
        milk.findViewById(R.id.peifang_edit_yuanliao).performClick();
        pickSource(view, run + "奶粉");
        assertEquals(run + "奶粉", milk.getNameText());
        milk.setRateText("60");
        TaskPeiLiaoLinear sugar = addRow(form);
        sugar.setNameText("白砂糖");
        sugar.setRateText("30");
        // 60 plus 30 makes 90, so the post is refused with the toast that the ratios fall short of
        // 100. Raising sugar to 40 gives 60 + 40 = 100, and the next post goes through.
        form.getView().findViewById(R.id.peiliao_post).performClick();
        assertEquals("配方比例不足100", TaskUi.toast());
        sugar.setRateText("40");
        form.getView().findViewById(R.id.peiliao_post).performClick();
        Ui.waitFor(view::isFinishing);
        // The posting screen finishes with result code 1, and the claim records the submission and
        // both ingredients.
        assertEquals(1, shadowOf(view).getResultCode());
        assertEquals("1", claim.getString("l_formula_submit"));
        assertEquals(2, ((JSONArray) claim.get("l_formula")).size());

        // the publisher: the winner's ingredients, refused with a reason
        TaskUi.use(publisher);
        TaskPeiLiaoShowFragment shown = review(task, claim);
        LinearLayout rows = shown.getView().findViewById(R.id.task_post_result_pailiao_linear);
        // The shown list holds one child before the ingredient rows, so two ingredients make three
        // children, and rows are read from index 1.
        Ui.waitFor(() -> rows.getChildCount() == 3);
        assertEquals(run + "奶粉", ((TaskPeiLiaoLinear) rows.getChildAt(1)).getNameText());
        // The picked row keeps the source's id as well as its name.
        assertEquals(sourceId, ((TaskPeiLiaoLinear) rows.getChildAt(1)).getSourceId());
        assertEquals("60", ((TaskPeiLiaoLinear) rows.getChildAt(1)).getRateText());
        assertEquals("白砂糖", ((TaskPeiLiaoLinear) rows.getChildAt(2)).getNameText());
        // A row posted without a note shows "无".
        assertEquals("无", ((TaskPeiLiaoLinear) rows.getChildAt(2)).getNoteText());
        // Refusing opens an EditDialog in the check screen, and OK with an empty reason is refused
        // with a toast.
        shown.getView().findViewById(R.id.task_check_content_no).performClick();
        EditDialog reason = TaskUi.fragment((FragmentActivity) shown.getActivity(), EditDialog.class);
        reason.getView().findViewById(R.id.edit_dialog_ok).performClick();
        assertEquals("请输入原因", TaskUi.toast());
        ((EditText) reason.getView().findViewById(R.id.edit_dialog_edit)).setText("糖太多");
        reason.getView().findViewById(R.id.edit_dialog_ok).performClick();
        waitToast("审核成功");
        // The refusal stores "2" as the examine value and puts the typed reason on the claim.
        assertEquals("2", claim.getString("l_formula_examine"));
        assertEquals("糖太多", claim.getString("l_reason"));

        // the taker sees why and posts them again
        TaskUi.use(taker);
        MineTaskActivity again = TaskUi.open(MineTaskActivity.class, "post", "post");
        RecyclerView list = submitted(again);
        waitRows(list, 1);
        // After the refusal, the taker's row asks for a new formula because the client was not
        // satisfied.
        assertEquals("客户审核不满意，请提交配方", text(row(list, 0), R.id.adapter_mine_task_message));
        row(list, 0).performClick();
        TaskPostViewActivity refused = (TaskPostViewActivity) Ui.start(started(again));
        TaskPeiLiaoShowFragment mineShown = TaskUi.fragment(refused, TaskPeiLiaoShowFragment.class);
        // The fragment loads the claim after it opens, so the test waits for the "不合格" result
        // before reading the reason.
        Ui.waitFor(() -> "不合格".equals(text(mineShown.getView(), R.id.task_post_view_result)));
        assertEquals("糖太多", text(mineShown.getView(), R.id.reason_text));
        // The repost button starts TaskResultPostAgainActivity, which hosts a fresh posting
        // fragment.
        mineShown.getView().findViewById(R.id.yanfa_chongxin).performClick();
        TaskResultPostAgainActivity postAgain = (TaskResultPostAgainActivity) Ui.start(started(refused));
        TaskPeiLiaoPostFragment form2 = TaskUi.fragment(postAgain, TaskPeiLiaoPostFragment.class);
        // A single row of 100 meets the total on its own. The repost replaces the earlier two
        // ingredients, leaving one, and resets the examine value to "0".
        TaskPeiLiaoLinear maltose = addRow(form2);
        maltose.setNameText("麦芽糖");
        maltose.setRateText("100");
        form2.getView().findViewById(R.id.peiliao_post).performClick();
        Ui.waitFor(postAgain::isFinishing);
        assertEquals("0", claim.getString("l_formula_examine"));
        assertEquals(1, ((JSONArray) claim.get("l_formula")).size());

        // the publisher passes them
        TaskUi.use(publisher);
        TaskPeiLiaoShowFragment second = review(task, claim);
        // One ingredient plus the leading child makes two children.
        Ui.waitFor(() -> ((LinearLayout) second.getView().findViewById(R.id.task_post_result_pailiao_linear)).getChildCount() == 2);
        second.getView().findViewById(R.id.task_check_content_ok).performClick();
        waitToast("审核成功");
        assertEquals("1", claim.getString("l_formula_examine"));
        // Passing sets the examine value to "1" and finishes the check screen.
        assertTrue(second.getActivity().isFinishing());
    }

    /** The publisher's completed task, its winner's 配方 link, and the ingredients it opens. */
    private static TaskPeiLiaoShowFragment review(JSONObject task, JSONObject claim) throws Exception {
        // The detail is opened with the completed task's extras. waitRows then needs exactly one
        // result, the winner's, whose formula link starts TaskCheckContentActivity with a title
        // naming a submitted formula.
        TaskContentActivity detail = TaskUi.open(TaskContentActivity.class, "name", task.getString("m_title"), "id", task.getString("m_id"),
                "number", task.getString("m_number"), "status", "3", "mine", "mine_yiwancheng");
        RecyclerView results = detail.findViewById(R.id.task_content_chengguo_recycle);
        waitRows(results, 1);
        assertEquals("中标", text(row(results, 0), R.id.adapter_task_chengguo_status));
        row(results, 0).findViewById(R.id.adapter_task_chengguo_peifang).performClick();
        TaskCheckContentActivity check = (TaskCheckContentActivity) Ui.start(started(detail));
        assertEquals("已提交成果配方", check.getCustomeTitleBar().getTitleView().getText().toString());
        return TaskUi.fragment(check, TaskPeiLiaoShowFragment.class);
    }

    /**
     * The add button appends a TaskPeiLiaoLinear at the end of the fragment's list, so the last
     * child is the row just added; this relies on the click adding it synchronously.
     */
    private static TaskPeiLiaoLinear addRow(TaskPeiLiaoPostFragment form) {
        LinearLayout rows = form.getView().findViewById(R.id.task_post_result_pailiao_linear);
        form.getView().findViewById(R.id.task_post_result_add).performClick();
        return (TaskPeiLiaoLinear) rows.getChildAt(rows.getChildCount() - 1);
    }

    /** The sources search the row's 选择 opens: searched, its row tapped, its answer delivered back. */
    private static void pickSource(Activity host, String name) throws Exception {
        // The host starts the search for a result, so the test polls for that request and starts
        // its intent itself.
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        Ui.waitFor(() -> (pick[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        SourcesSearchActivity search = (SourcesSearchActivity) Ui.start(pick[0].intent);
        EditText edit = search.findViewById(R.id.sources_search_edit);
        edit.setText(name);
        // The keyboard's search action runs the search; the name is unique to this run, so exactly
        // one row comes back.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.sources_search_list_recycle);
        waitRows(found, 1);
        row(found, 0).performClick();
        // Tapping a result finishes the search screen with its answer at once.
        assertTrue(search.isFinishing());
        // receiveResult hands the search's answer to the host, after which the row that asked
        // shows the picked name.
        shadowOf(host).receiveResult(pick[0].intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    private static RecyclerView submitted(MineTaskActivity mine) throws InterruptedException {
        View[] list = new View[1];
        Ui.waitFor(() -> {
            for (androidx.fragment.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
                // Fragments attach over time and getView stays null until the view is created, so
                // the loop is polled. The tab wanted is the MineTaskFragment whose "status"
                // argument is 已提交; if several matched, the last one found would be kept.
                if (f instanceof MineTaskFragment && "已提交".equals(f.getArguments().getString("status")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.fragment_mine_task_recycle);
                }
            }
            return list[0] != null;
        });
        return (RecyclerView) list[0];
    }
}

/*
 * Seeds one owner with four sources in one category: one in status 1, two in status 2, and one in
 * status 3 with a rejection reason. It then opens the screen from the main activity's mine tab and
 * switches status tabs on a single ViewPager, reading the current page through Sources.page, which
 * waits for the named texts. On the status 3 tab it checks the reason dialog and the edit intent.
 * On the status 2 tab it deletes the first row and checks both the server store and the refreshed
 * list.
 */
package com.prilario.sys.view.activity.sources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My sources from the mine tab (原料入驻管理): pending, refused and approved tabs; a refused one
 * shows its reason and can be edited; delete asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSourcesActivityTest {

    @Test
    public void listsMySourcesByStatusAndDeletesOne() throws Exception {
        JSONObject owner = Sources.user("13810000061", true);
        String cat = Sources.category("全脂奶粉");
        JSONObject pending = Sources.source(owner, "我的待审奶粉", cat, "1");
        JSONObject approved1 = Sources.source(owner, "我的已过奶粉一", cat, "2");
        JSONObject approved2 = Sources.source(owner, "我的已过奶粉二", cat, "2");
        JSONObject refused = Sources.source(owner, "我的未过奶粉", cat, "3");
        refused.put("r_rejected_reason", "图片不清晰");

        SysMainActivity main = Sources.main();
        main.findViewById(R.id.sys_main_radio_mine).performClick();
        Sources.tap(main.findViewById(R.id.sys_main_fragment), "原料入驻管理");
        MineSourcesActivity mine = (MineSourcesActivity) Ui.next(main);
        int pager = R.id.mine_published_sources_viewpager;
        // The tab that is open first shows the status 1 row, and an approved row must not appear
        // on it.
        assertFalse(Sources.shows(Sources.page(mine, pager, "我的待审奶粉"), "我的已过奶粉一"));

        mine.findViewById(R.id.mine_published_sources_weitongguo_text).performClick();
        View refusedPage = Sources.page(mine, pager, "我的未过奶粉");
        assertFalse(Sources.shows(refusedPage, "我的已过奶粉一"));
        refusedPage.findViewById(R.id.mine_published_sources_reason).performClick();
        // The reason button opens a dialog titled 原因 whose body must carry the reason put on the
        // row above.
        assertTrue(Sources.shows(Sources.dialog("原因"), "图片不清晰"));
        refusedPage.findViewById(R.id.mine_published_sources_edit).performClick();
        Intent edit = shadowOf(mine).getNextStartedActivity();
        // Joining class, id and extra into one string lets a single failure show all three values;
        // this pair of extras is the one editsARefusedSourceFromMySources passes in by hand.
        assertEquals(PublishSourcesActivity.class.getName() + "|" + refused.getString("r_id") + "|mine",
                edit.getComponent().getClassName() + "|" + edit.getStringExtra("id") + "|" + edit.getStringExtra("mine"));

        mine.findViewById(R.id.mine_published_sources_jinxingzhong_text).performClick();
        View approvedPage = Sources.page(mine, pager, "我的已过奶粉一", "我的已过奶粉二");
        // Approved rows take the edit button out of the layout entirely, so only refused rows can
        // be edited from here.
        assertEquals(View.GONE, approvedPage.findViewById(R.id.mine_published_sources_edit).getVisibility());
        // The newest first: 我的已过奶粉二 is the first row; deleting it asks first.
        approvedPage.findViewById(R.id.mine_published_sources_delete).performClick();
        // The delete button only opens the confirmation, and the row is removed only after
        // self_delete_ok is tapped.
        Sources.dialog("确定要删除吗").findViewById(R.id.self_delete_ok).performClick();
        Sources.toast("删除成功");
        // The server row is checked by id first; the list is awaited separately because it changes
        // only after the reply arrives.
        assertNull(Sources.server().store.find("sources", "r_id", approved2.getString("r_id")));
        Ui.waitFor(() -> !Sources.shows(approvedPage, "我的已过奶粉二"));
        assertTrue(Sources.shows(approvedPage, "我的已过奶粉一"));
        // The other approved row still exists on the server, so the delete was limited to a single
        // id and did not remove the whole status.
        assertTrue(Sources.server().store.find("sources", "r_id", approved1.getString("r_id")) != null);
    }
}

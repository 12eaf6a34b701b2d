/*
 * Seeds three approved sources of one owner in three categories, then has a second user make an
 * inquiry on each: two in status 1 and one in status 5 with a reason. It opens the screen from the
 * mine tab and expects the first tab to list the two status 1 inquiries with a count, and the
 * refused tab to list only the status 5 one. The reason dialog on that tab must show the seeded
 * reason, and the third tab must end up showing its empty view.
 */
package com.prilario.sys.view.activity.sources;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My inquiries from the mine tab: one tab per status, a refused one with its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSourcesXunDanActivityTest {

    @Test
    public void listsMyInquiriesByStatusWithTheReasonOfARefusedOne() throws Exception {
        JSONObject owner = Sources.user("13810000051", true);
        JSONObject a = Sources.source(owner, "我的询单奶味香精", Sources.category("奶味香精"), "2");
        JSONObject b = Sources.source(owner, "我的询单葡萄糖浆", Sources.category("葡萄糖浆"), "2");
        JSONObject c = Sources.source(owner, "我的询单水果香精", Sources.category("水果香精"), "2");
        JSONObject buyer = Sources.user("13810000052", true);
        Sources.inquiry(buyer, a, "11", "1", "");
        Sources.inquiry(buyer, b, "22", "1", "");
        // The third argument is the stored s_number, the fourth the status and the fifth the
        // rejection reason; only this one is refused.
        Sources.inquiry(buyer, c, "33", "5", "该原料已停产");

        SysMainActivity main = Sources.main();
        main.findViewById(R.id.sys_main_radio_mine).performClick();
        Sources.tap(main.findViewById(R.id.sys_main_fragment), "原料询单");
        MineSourcesXunDanActivity mine = (MineSourcesXunDanActivity) Ui.next(main);
        int pager = R.id.mine_xundan_viewpager;
        // 数量：22 checks that inquiry b's count is shown with its label, not only the product names.
        View waiting = Sources.page(mine, pager, "我的询单奶味香精", "我的询单葡萄糖浆", "数量：22");
        assertFalse(Sources.shows(waiting, "我的询单水果香精"));

        mine.findViewById(R.id.mine_xundan_weitongguo_text).performClick();
        View refused = Sources.page(mine, pager, "我的询单水果香精");
        assertFalse(Sources.shows(refused, "我的询单奶味香精"));
        // On this screen the reason button has the id adapter_mine_xundan_season.
        refused.findViewById(R.id.adapter_mine_xundan_season).performClick();
        assertTrue(Sources.shows(Sources.dialog("原因"), "该原料已停产"));

        mine.findViewById(R.id.mine_xundan_jinxingzhong_text).performClick();
        // This is a wait rather than an assertion, so the page has time to load after the tab
        // switch before its empty view is judged.
        Ui.waitFor(() -> Sources.page(mine, pager).findViewById(R.id.sys_null_view).getVisibility() == View.VISIBLE);
    }
}

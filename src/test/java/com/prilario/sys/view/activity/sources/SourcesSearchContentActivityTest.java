/*
 * Starts from a search with no result, follows the publish-request link into the request form, and
 * submits two requests, checking each row stored in the server's inquiry table. The link first
 * refuses the uncertified user, then opens the form once the user's row carries a certified role.
 * The first form is filled after its address loads and takes its type from first- and second-level
 * taps only. It is submitted three times, so the description check and the cycle check fire before
 * success. A second user without an address then shows a full three-level pick replaced by a
 * parent-only pick, and an address id of 0.
 */
package com.prilario.sys.view.activity.sources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.commonview.SysEditNullTextView;
import com.prilario.sys.view.commonview.SysEditTextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A search that finds nothing leads to publishing a search request (帮我找): certified users only;
 * type from the three-level menu, pay type from its menu, address and contact from the user's link.
 */
@RunWith(RobolectricTestRunner.class)
public class SourcesSearchContentActivityTest {

    /**
     * Writes into the EditText wrapped inside SysEditTextView rather than into the wrapper.
     */
    private static void type(SourcesSearchContentActivity screen, int id, String text) {
        ((SysEditTextView) screen.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void publishesSearchRequestsWithTypePayTypeAndAddress() throws Exception {
        JSONObject user = Sources.user("13810000021", false);
        JSONObject address = Sources.address(user, "上海市徐汇区漕溪路 1 号");
        SysMainActivity main = Sources.main();
        main.findViewById(R.id.sys_main_radio_sources).performClick();
        Ui.waitFor(() -> main.findViewById(R.id.fragment_sources_top_edit) != null);
        main.findViewById(R.id.fragment_sources_top_edit).performClick();
        SourcesSearchActivity search = (SourcesSearchActivity) Ui.next(main);
        EditText edit = search.findViewById(R.id.sources_search_edit);
        edit.setText("找不到的海藻糖");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The link is tapped by its text inside the empty-result view, and the uncertified user
        // gets the refusal dialog instead of the form.
        Sources.tap(search.findViewById(R.id.sources_search_null), "发布找货需求，让货源来找你");
        Sources.dialog("抱歉！需要认证成为食品企业、原料企业和研发工程师会员，才能查看原料！！");

        user.put("u_role_id", "2"); // an operator approves the certification
        user.put("ac_allow", "1");
        // After certification, the link's own view, sources_search_to_content, is clicked to open
        // the form.
        search.findViewById(R.id.sources_search_to_content).performClick();
        SourcesSearchContentActivity screen = (SourcesSearchContentActivity) Ui.next(search);
        SysEditNullTextView addressView = screen.findViewById(R.id.sources_xundan_shouhuo);
        // The user's address is fetched after the screen opens, so the test polls until the field
        // shows it.
        Ui.waitFor(() -> address.getString("s_address").equals(addressView.getText()));

        screen.findViewById(R.id.erjifenlei).performClick();
        View menu = Sources.dialog("食品原料");
        // Sources.level taps a first-level entry and then a second-level one. The wait for 葡萄糖浆
        // confirms that the third level of 淀粉糖 has loaded.
        Sources.level(menu, "食品原料");
        Sources.level(menu, "淀粉糖");
        Ui.waitFor(() -> Sources.shows(menu, "葡萄糖浆"));
        menu.findViewById(R.id.sources_type_ok).performClick(); // no third tapped: the child's first one
        // The label joins the three level names with single spaces.
        assertEquals("食品原料 淀粉糖 麦芽糊精", ((TextView) screen.findViewById(R.id.erjifenlei)).getText().toString());
        ((SysEditTextView) screen.findViewById(R.id.search_content_jiaoyifangshi)).getEditText().performClick();
        Sources.pick("货到付款");
        type(screen, R.id.search_content_shengchanchangjia, "某某淀粉厂");
        type(screen, R.id.search_content_xuqiushuliang, "200");
        type(screen, R.id.search_content_qiwangjiage, "8.5");
        // A cycle of 150 is entered first so a later submit can trip the cycle check, and 15
        // replaces it afterwards.
        type(screen, R.id.search_content_jiaohuozhouqi, "150");
        // With the description empty and the cycle also invalid, the description toast appears, so
        // the description is checked before the cycle.
        screen.findViewById(R.id.sources_search_content_bottom).performClick();
        Sources.toast("请输入需求描述");
        type(screen, R.id.search_content_miaoshu, "DE值 15-20 的麦芽糊精");
        screen.findViewById(R.id.sources_search_content_bottom).performClick();
        // 150 is refused here, while 15 passes on the next submit.
        Sources.toast("请输入正确的周期数据");
        type(screen, R.id.search_content_jiaohuozhouqi, "15");
        screen.findViewById(R.id.sources_search_content_bottom).performClick();
        Sources.toast("提交成功");
        // A successful submit finishes the form.
        assertTrue(screen.isFinishing());
        // The row is found by m_title, which holds the description text. Exactly one row shows
        // that the two refused submits stored nothing.
        List<JSONObject> stored = Sources.stored("inquiry", "m_title", "DE值 15-20 的麦芽糊精");
        assertEquals(1, stored.size());
        JSONObject q = stored.get(0);
        // The category id is that of the defaulted third level, 麦芽糊精.
        assertEquals(Sources.category("麦芽糊精"), q.getString("s_category_id"));
        assertEquals(address.getString("s_id"), q.getString("s_address_id"));
        // The row holds only a pay-method id, so its name is looked up in the pay_type table.
        assertEquals("货到付款", Sources.server().store.find("pay_type", "pm_id", q.getString("s_paymethod_id")).getString("pm_name"));
        assertEquals("某某淀粉厂|200|8.5|15|" + user.getString("u_id"), q.getString("s_company_out") + "|" + q.getString("s_number")
                + "|" + q.getString("s_price") + "|" + q.getString("s_cycle") + "|" + q.getString("s_user_id"));

        // A second one, by a certified user with no address yet, of a first-level type only (after a full pick).
        JSONObject other = Sources.user("13810000022", true);
        // The form opens with no extras, after other was created. The stored row's s_user_id is
        // later matched against other.
        SourcesSearchContentActivity second = (SourcesSearchContentActivity) Ui.start(
                new Intent(RuntimeEnvironment.getApplication(), SourcesSearchContentActivity.class));
        second.findViewById(R.id.erjifenlei).performClick();
        View menu2 = Sources.dialog("食品添加剂");
        Sources.level(menu2, "食品原料");
        Sources.level(menu2, "淀粉糖");
        // This time the third level is tapped, so the label shows 葡萄糖浆 rather than the default.
        Sources.tap(menu2, "葡萄糖浆");
        menu2.findViewById(R.id.sources_type_ok).performClick();
        assertEquals("食品原料 淀粉糖 葡萄糖浆", ((TextView) second.findViewById(R.id.erjifenlei)).getText().toString());
        second.findViewById(R.id.erjifenlei).performClick(); // changed to another parent only
        // On reopening only the first-level entry is tapped, replacing the full pick made before.
        Sources.level(Sources.dialog("食品添加剂"), "食品添加剂");
        // The wait reads menu2, so the reopened menu is expected to be that same dialog view.
        Ui.waitFor(() -> Sources.shows(menu2, "香精香料"));
        menu2.findViewById(R.id.sources_type_ok).performClick();
        // With no second level chosen, the label holds the parent alone, and the category stored
        // below is the parent's.
        assertEquals("食品添加剂", ((TextView) second.findViewById(R.id.erjifenlei)).getText().toString());
        ((SysEditTextView) second.findViewById(R.id.search_content_jiaoyifangshi)).getEditText().performClick();
        Sources.pick("款到发货");
        type(second, R.id.search_content_miaoshu, "耐高温的水果香精");
        type(second, R.id.search_content_xuqiushuliang, "5");
        type(second, R.id.search_content_qiwangjiage, "300");
        type(second, R.id.search_content_jiaohuozhouqi, "30");
        ((SysEditNullTextView) second.findViewById(R.id.search_content_shouhuoren)).setText("赵工");
        ((SysEditNullTextView) second.findViewById(R.id.search_content_phone)).setText("13810000022");
        // Contact and phone were set by hand above, since this user has no address to fill them.
        second.findViewById(R.id.sources_search_content_bottom).performClick();
        Sources.toast("提交成功");
        JSONObject q2 = Sources.stored("inquiry", "m_title", "耐高温的水果香精").get(0);
        // s_address_id is stored as "0" when the user has no address.
        assertEquals(Sources.category("食品添加剂") + "|0|" + other.getString("u_id"),
                q2.getString("s_category_id") + "|" + q2.getString("s_address_id") + "|" + q2.getString("s_user_id"));
    }
}

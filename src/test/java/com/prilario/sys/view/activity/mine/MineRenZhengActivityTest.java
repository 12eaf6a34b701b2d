/*
 * Runs the three certification forms reached from the mine tab and one rejected case. The fields
 * hold the tab, the intent that opened MineRenZhengActivity, that activity and the current form or
 * content screen. open sets all four and must run first in each form test. Each form test hits the
 * local checks, fills fields, requests an SMS code and types the one the store recorded, then
 * submits. It then checks the store's certification row and the content screen the tab opens for
 * role 4, 2 or 3.
 */
package com.prilario.sys.view.activity.mine;

import static com.prilario.sys.view.activity.mine.MineUi.back;
import static com.prilario.sys.view.activity.mine.MineUi.started;
import static com.prilario.sys.view.activity.mine.MineUi.store;
import static com.prilario.sys.view.activity.mine.MineUi.text;
import static com.prilario.sys.view.activity.mine.MineUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.commonview.SysEditTextView;
import com.prilario.sys.view.fragment.dialog.MessageFragment;
import com.prilario.sys.view.fragment.start.MineFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/**
 * Certifications from the "mine" tab: R&D engineer, food company and raw-material company; the
 * agreement, the SMS code, the submit, then the tab's state and what the content screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MineRenZhengActivityTest {

    /**
     * JUnit makes a new instance per test, so these fields never carry state between tests.
     */
    private MineFragment mine;
    /**
     * The intent the tab fired, handed to MineUi.back when the kind chooser is closed.
     */
    private Intent toApply;
    private MineRenZhengActivity apply;
    /**
     * First the form of the chosen kind. content() later replaces it with the content screen.
     */
    private MineRenZhengContentActivity form;

    @Test
    public void certifiesAnEngineer() throws Exception {
        JSONObject user = open("13512000091", R.id.renzheng_yanfa);
        View root = form.getWindow().getDecorView();
        // The phone comes prefilled from the logged-in account.
        assertEquals("13512000091", text(root, R.id.renzheng_yanfa_shoujihao));
        assertEquals("获取验证码", text(root, R.id.renzheng_yanfa_shoujihao_code));
        agreement(R.id.renzheng_yanfa_xieyi);

        // An empty submit stops at the first check, the name.
        form.findViewById(R.id.renzheng_yanfa_bottom).performClick();
        toast("请输入姓名");
        field(R.id.renzheng_yanfa_name, "陈思远");
        field(R.id.renzheng_yanfa_gongzuonianxiang, "8");
        field(R.id.renzheng_yanfa_shanchanglingyu, "乳制品配方");
        field(R.id.renzheng_yanfa_daibiaozuopin, "低糖酸奶");
        field(R.id.renzheng_yanfa_zhiwei, "研发主管");
        // The code request uses the prefilled phone.
        form.findViewById(R.id.renzheng_yanfa_shoujihao_code).performClick();
        toast("短信已发送，请注意查收");
        field(R.id.renzheng_yanfa_code, store().lastSms("13512000091"));
        // The row stores this choice as ac_sex "2", and the content screen later shows it as the
        // gender text.
        form.findViewById(R.id.renzheng_yanfa_xingbie_nv).performClick();
        // The agree box starts ticked. This tap unticks it so the next submit is refused, and the
        // later tap ticks it again.
        form.findViewById(R.id.renzheng_yanfa_agree).performClick();
        form.findViewById(R.id.renzheng_yanfa_bottom).performClick();
        toast("请同意发包领包合同");
        form.findViewById(R.id.renzheng_yanfa_agree).performClick();
        form.findViewById(R.id.renzheng_yanfa_bottom).performClick();
        submitted();
        // Returns the row only after checking that it is pending and that its role matches the
        // account.
        JSONObject row = certification(user);
        assertEquals("陈思远", row.getString("ac_tname"));
        assertEquals("2", row.getString("ac_sex"));
        assertEquals("研发主管", row.getString("ac_job"));

        // Role "4" is the engineer kind in this test's lookups.
        View content = content("4");
        Ui.waitFor(() -> text(content, R.id.yanfa_name).equals("陈思远"));
        assertEquals(View.VISIBLE, content.findViewById(R.id.yanfa_renzheng).getVisibility());
        // The new row's ac_allow "0" must show as this pending status.
        assertEquals("审核中", text(content, R.id.yanfa_status));
        assertEquals("女", text(content, R.id.yanfa_xingbie));
        assertEquals("乳制品配方", text(content, R.id.yanfa_shanchanglingyu));
        assertEquals("13512000091", text(content, R.id.yanfa_shoujihao));
    }

    @Test
    public void certifiesAFoodCompany() throws Exception {
        JSONObject user = open("13512000092", R.id.renzheng_food);
        agreement(R.id.renzheng_food_xieyi);
        form.findViewById(R.id.renzheng_food_bottom).performClick();
        // With nothing filled, the food form stops at the missing licence first.
        toast("请选择营业执照");
        licences(R.id.renzheng_food_yingyezhizhao_image, R.id.renzheng_food_shengchanxukezheng_image);
        field(R.id.renzheng_food_qiyemingcheng, "鲜味食品有限公司");
        field(R.id.renzheng_food_dizhi, "嘉兴市南湖区食品工业园 6 号");
        field(R.id.renzheng_food_lianxiren, "赵丽");
        form.findViewById(R.id.renzheng_food_shoujihao_code).performClick();
        toast("发送成功，请注意查收");
        field(R.id.renzheng_food_code, store().lastSms("13512000092"));
        // Checks that no row exists until the agreement is ticked, then submits.
        submitOnlyAgreed(user, R.id.renzheng_food_agree, R.id.renzheng_food_bottom);
        submitted();
        JSONObject row = certification(user);
        assertEquals("鲜味食品有限公司", row.getString("ac_company"));
        assertEquals("13512000092", row.getString("ac_tel"));
        // The stored licence path points into the server's upload folder.
        assertTrue(row.getString("ac_yingye_image").contains("/upload/"));

        // Role "2" is the food company kind.
        View content = content("2");
        Ui.waitFor(() -> text(content, R.id.shipin_qiyemingcheng).equals("鲜味食品有限公司"));
        assertEquals(View.VISIBLE, content.findViewById(R.id.shipin_renzheng).getVisibility());
        assertEquals("赵丽", text(content, R.id.shipin_lianxiren));
    }

    @Test
    public void certifiesARawMaterialCompany() throws Exception {
        JSONObject user = open("13512000093", R.id.renzheng_sources);
        // Licences are supplied first here, so the empty submit stops at the company name instead.
        licences(R.id.renzheng_sources_yingyezhizhao_image, R.id.renzheng_sources_shengchanxukezheng_image);
        form.findViewById(R.id.renzheng_sources_bottom).performClick();
        toast("请输入企业名称");
        field(R.id.renzheng_sources_qiyemingcheng, "北方原料贸易行");
        field(R.id.renzheng_sources_dizhi, "石家庄市长安区原料市场 3 排");
        field(R.id.renzheng_sources_lianxiren, "孙强");
        form.findViewById(R.id.renzheng_sources_shoujihao_code).performClick();
        toast("发送成功，请注意查收");
        field(R.id.renzheng_sources_code, store().lastSms("13512000093"));
        submitOnlyAgreed(user, R.id.renzheng_sources_agree, R.id.renzheng_sources_bottom);
        submitted();
        assertEquals("北方原料贸易行", certification(user).getString("ac_company"));

        // Role "3" is the raw-material kind.
        View content = content("3");
        Ui.waitFor(() -> text(content, R.id.yuanliao_qiyemingcheng).equals("北方原料贸易行"));
        assertEquals(View.VISIBLE, content.findViewById(R.id.yuanliao_renzheng).getVisibility());
        // form is now the content screen, and its title bar names the kind shown.
        assertEquals("食品原料企业", form.getCustomeTitleBar().getTitleView().getText().toString());
    }

    @Test
    public void aRejectedCertificationOffersToApplyAgain() throws Exception {
        JSONObject user = MineUi.login("13512000094");
        // reviewed by an operator: not approved
        store().insert("certification", "ac_id", Store.row("ac_user_id", user.getString("u_id"), "ac_role_id", "4",
                "ac_allow", "2", "ac_tname", "吴晓", "ac_sex", "1", "ac_workage", "3", "ac_verygood", "烘焙",
                "ac_show", "", "ac_servercompany", "", "ac_job", "助理", "ac_user_phone", "13512000094"));
        // The account row gets the same role and review state before the tab loads.
        user.put("u_role_id", "4");
        user.put("ac_allow", "2");
        // The tab is created only after the store edits, so its first load sees them.
        mine = MineUi.mine();
        Ui.waitFor(() -> text(mine.getView(), R.id.fragment_mine_user_renzheng).equals("认证未通过"));
        View content = content("4");
        Ui.waitFor(() -> text(content, R.id.yanfa_name).equals("吴晓"));
        assertEquals("未通过", text(content, R.id.yanfa_status));
        assertEquals("男", text(content, R.id.yanfa_xingbie));
        // The apply-again button lives on the content screen held in form, hence started(form)
        // below.
        content.findViewById(R.id.yanfa_chongxin).performClick();
        Intent again = started(form);
        // Applying again keeps the engineer kind.
        assertEquals("4", again.getStringExtra("type"));
        assertNull(again.getStringExtra("mine"));
    }

    /** Logged in, from the tab's "申请认证" to the form of the kind tapped. */
    private JSONObject open(String phone, int kind) throws Exception {
        // Logging in before the tab is built makes the tab load as this user.
        JSONObject user = MineUi.login(phone);
        mine = MineUi.mine();
        View tab = mine.getView();
        // Waits until the tab has loaded an account with no certification, whose entry then offers
        // to apply.
        Ui.waitFor(() -> text(tab, R.id.fragment_mine_user_renzheng).equals("申请认证"));
        tab.findViewById(R.id.fragment_mine_user_renzheng).performClick();
        toApply = started(mine.getActivity());
        apply = (MineRenZhengActivity) Ui.start(toApply);
        // MineUi.open clicks the kind's view and starts the screen it fires.
        form = (MineRenZhengContentActivity) MineUi.open(apply, apply.findViewById(kind));
        return user;
    }

    /** The agreement link shows the certification agreement shipped with the app. */
    private void agreement(int link) throws InterruptedException {
        form.findViewById(link).performClick();
        MessageFragment dialog = MineUi.dialog(form, MessageFragment.class);
        assertEquals("认证协议", text(dialog.getView(), R.id.message_title));
        // Only a word the bundled agreement contains is checked, not its full text.
        assertTrue(text(dialog.getView(), R.id.message_content).contains("认证资料"));
        dialog.dismiss();
    }

    /** Both licence pictures, each picked from the album through the picture picker. */
    private void licences(int... images) throws Exception {
        // Granted first so each tap goes straight to the picker intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int image : images) {
            form.findViewById(image).performClick();
            Intent picker = started(form);
            // The picker must be asked for exactly one photo through the "limit" extra.
            assertEquals(1, picker.getIntExtra("limit", 0));
            // The view id is part of the name, so each licence gets its own file.
            File picture = new File(form.getFilesDir(), "licence" + image + ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // A blank 60x40 bitmap compressed to JPEG at quality 90 gives the upload a
                // readable image.
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ArrayList<String> photos = new ArrayList<>();
            photos.add(picture.getPath());
            // The picker result lists file paths under "photos" as an ArrayList<String>.
            shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
        }
    }

    /** Unticked, the agreement refuses the submit and nothing is sent; ticked again, it submits. */
    private void submitOnlyAgreed(JSONObject user, int agree, int submit) throws Exception {
        form.findViewById(agree).performClick();
        form.findViewById(submit).performClick();
        toast("请先同意认证协议");
        // A null find shows that the refused submit created no row for this user.
        assertNull(store().find("certification", "ac_user_id", user.getString("u_id")));
        form.findViewById(agree).performClick();
        // The second tap ticks the box again, and this submit is the one submitted() follows.
        form.findViewById(submit).performClick();
    }

    /**
     * The form reads the inner EditText of each SysEditTextView, so text is set there.
     */
    private void field(int id, String text) {
        ((SysEditTextView) form.findViewById(id)).getEditText().setText(text);
    }

    /** Submitted: the form closes, and back on the tab the certification waits for review. */
    private void submitted() throws Exception {
        toast("已提交认证");
        Ui.waitFor(form::isFinishing);
        // Closes the kind chooser so that back can return to the tab's activity.
        apply.onBackPressed();
        // Hands the closed chooser and its launching intent back to the tab's activity, which then
        // reloads.
        back(mine.getActivity(), toApply, apply);
        // After the reload the tab must show the pending state.
        Ui.waitFor(() -> text(mine.getView(), R.id.fragment_mine_user_renzheng).equals("待审核"));
    }

    /**
     * Reads the user's certification row and checks that it is pending (ac_allow "0") and that the
     * account's u_role_id now equals the row's role.
     */
    private static JSONObject certification(JSONObject user) throws Exception {
        JSONObject row = store().find("certification", "ac_user_id", user.getString("u_id"));
        assertEquals("0", row.getString("ac_allow"));
        assertEquals(row.getString("ac_role_id"), user.getString("u_role_id"));
        return row;
    }

    /** The tab's certification state opens the content screen of what was submitted. */
    private View content(String role) throws Exception {
        // Tapping the tab's certification entry opens the content screen, whatever state the entry
        // shows.
        mine.getView().findViewById(R.id.fragment_mine_user_renzheng).performClick();
        Intent intent = started(mine.getActivity());
        // The type extra must equal the expected role, for example "4" after the engineer form.
        assertEquals(role, intent.getStringExtra("type"));
        // form is replaced here, so later uses of form act on the content screen.
        form = (MineRenZhengContentActivity) Ui.start(intent);
        // The content sits in a fragment, and its view is returned so that lookups find the
        // fragment's own text views.
        Fragment content = form.getSupportFragmentManager().findFragmentById(R.id.renzheng_content_fragment);
        return content.getView();
    }
}

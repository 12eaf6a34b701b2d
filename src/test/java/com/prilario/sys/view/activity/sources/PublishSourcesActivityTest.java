/*
 * Exercises PublishSourcesActivity four ways: a new source from the publish tab, a draft saved
 * locally and reopened, a refused source opened by id and edited, and an edit whose stored picture
 * cannot be downloaded. Private helpers fill the form as a user would. type sets a
 * SysEditTextView's text, chooseType walks the cascading type menu one level at a time, choosePay
 * confirms a bottom-menu item, and album returns a file through a recorded ACTION_PICK result.
 * Outcomes are checked against server rows, the LitePal draft table, the toasts shown and whether
 * the screen finishes.
 */
package com.prilario.sys.view.activity.sources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.commonview.SysEditTextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Publishing a source (原料入驻) from the publish tab: certified users only; type and its children,
 * pay type, pictures and documents from the album, the contact from the user; a draft kept on the
 * phone, read back and deleted once published; a refused source edited from my sources.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishSourcesActivityTest {

    /**
     * Bytes written into every picked file, so the screen has a file with image content to load
     * and upload.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /**
     * Form fields are SysEditTextView wrappers, so text is set through the wrapper rather than an
     * inner EditText.
     */
    private static void type(Activity screen, int id, String text) {
        ((SysEditTextView) screen.findViewById(id)).setText(text);
    }

    /** Adds a picture from the album, as a product picture (the picture row) or a document (the document row). */
    private static void album(PublishSourcesActivity screen, int row, String name) throws Exception {
        // Files go into the cache dir under the given name, so picks within one test need
        // different names or an earlier file is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), PNG);
        // The picture row grows the picture list, and any other row is taken to grow the document
        // list.
        RecyclerView list = screen.findViewById(row == R.id.publish_sources_picture_linear
                ? R.id.publish_sources_picture_recycle : R.id.publish_sources_wendang_recycle);
        // Counted before the click so the wait below detects exactly one new item; with 1 item
        // before, it waits for 2.
        int before = list.getAdapter().getItemCount();
        screen.findViewById(row).performClick();
        Sources.dialog("从相册选择").findViewById(R.id.photo_select_album).performClick();
        // The shadow records the pick request instead of opening a gallery, and the test expects
        // that request to be ACTION_PICK.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Sends RESULT_OK back with the file's URI as data, the shape a gallery's reply takes.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Ui.waitFor(() -> list.getAdapter().getItemCount() == before + 1);
    }

    private static void chooseType(PublishSourcesActivity screen, String... path) throws Exception {
        ((SysEditTextView) screen.findViewById(R.id.publish_sources_sys_type_edit)).getEditText().performClick();
        // The first path entry is used to find the menu dialog, so the top level's name must be
        // visible when the menu opens.
        View menu = Sources.dialog(path[0]);
        for (String level : path) {
            // Each tap loads the next level, and Sources.level waits for the loading dialog to
            // close before the next tap.
            Sources.level(menu, level);
        }
        menu.findViewById(R.id.sources_type_ok).performClick();
    }

    private static void choosePay(PublishSourcesActivity screen, String pay) throws Exception {
        ((SysEditTextView) screen.findViewById(R.id.publish_sources_sys_jiaoyi_edit)).getEditText().performClick();
        Sources.pick(pay);
    }

    /**
     * Reads either widget kind: SysEditTextView through its own getText, and any other view cast
     * to EditText.
     */
    private static String text(Activity screen, int id) {
        View v = screen.findViewById(id);
        return v instanceof SysEditTextView ? ((SysEditTextView) v).getText() : ((EditText) v).getText().toString();
    }

    @Test
    public void publishesFromThePublishTab() throws Exception {
        JSONObject user = Sources.user("13810000071", false);
        // Granting camera and storage up front lets the album dialog proceed without a permission
        // prompt in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SysMainActivity main = Sources.main();
        main.findViewById(R.id.sys_main_radio_publish).performClick();
        // The publish tab's fragment appears asynchronously, so its button is waited for before it
        // is clicked.
        Ui.waitFor(() -> main.findViewById(R.id.fragment_sources_settled) != null);
        main.findViewById(R.id.fragment_sources_settled).performClick();
        // Without certification the tap shows this refusal dialog instead of opening the screen;
        // dialog fails the test if it never appears.
        Sources.dialog("抱歉！需要认证成为食品企业、原料企业和研发工程师会员，才能发布原料！！");
        user.put("u_role_id", "3"); // an operator approves the certification
        user.put("ac_allow", "1");
        // The same tap now opens the screen, with only the user's server row changed between the
        // two taps.
        main.findViewById(R.id.fragment_sources_settled).performClick();
        PublishSourcesActivity screen = (PublishSourcesActivity) Ui.next(main);
        // Contact and phone are filled in from the logged-in user after the screen loads, so the
        // test waits for them.
        Ui.waitFor(() -> "13810000071".equals(text(screen, R.id.publish_sources_phone)));
        assertEquals("13810000071", text(screen, R.id.publish_sources_user));

        chooseType(screen, "食品原料", "乳制品", "全脂奶粉");
        // Straight after choosing, the type field shows the full path joined by spaces.
        assertEquals("食品原料 乳制品 全脂奶粉", text(screen, R.id.publish_sources_sys_type_edit));
        choosePay(screen, "月结30天");
        type(screen, R.id.publish_sources_sys_pinpai_edit, "草原牌");
        type(screen, R.id.publish_sources_sys_name_edit, "发布全脂奶粉");
        type(screen, R.id.publish_sources_sys_bianhao_edit, "CY-001");
        type(screen, R.id.publish_sources_sys_guige_edit, "25kg/袋");
        type(screen, R.id.publish_sources_sys_chandi_edit, "呼和浩特");
        type(screen, R.id.publish_sources_sys_chuchangjia_edit, "28.5");
        type(screen, R.id.publish_sources_sys_xiaoshoujia_edit, "32");
        type(screen, R.id.publish_sources_sys_description_edit, "脂肪≥26%");
        screen.findViewById(R.id.publish_sources_publish).performClick();
        // Every text field is filled, so this toast shows that publishing stops at the missing
        // product picture.
        Sources.toast("请上传产品图片");

        album(screen, R.id.publish_sources_picture_linear, "front.png");
        album(screen, R.id.publish_sources_picture_linear, "back.png");
        album(screen, R.id.publish_sources_jishu_linear, "report.png");
        screen.findViewById(R.id.publish_sources_publish).performClick();
        Sources.toast("发布成功");
        assertTrue(screen.isFinishing());
        List<JSONObject> stored = Sources.stored("sources", "r_productname", "发布全脂奶粉");
        assertEquals(1, stored.size());
        JSONObject s = stored.get(0);
        // Eleven fields are compared in one string; the pay type is stored as pm_id and mapped
        // back to its name through the pay_type table.
        assertEquals(user.getString("u_id") + "|1|" + Sources.category("全脂奶粉") + "|月结30天|草原牌|CY-001|28.5|32|脂肪≥26%|13810000071|13810000071",
                s.getString("s_user_id") + "|" + s.getString("r_status") + "|" + s.getString("r_category_id") + "|"
                        + Sources.server().store.find("pay_type", "pm_id", s.getString("pm_id")).getString("pm_name") + "|"
                        + s.getString("r_name") + "|" + s.getString("r_number") + "|" + s.getString("r_outprice") + "|"
                        + s.getString("r_buyprice") + "|" + s.getString("r_product_description") + "|" + s.getString("r_contact")
                        + "|" + s.getString("r_tel"));
        // Files are stored as one |-joined string, so two picture picks give two parts and one
        // document pick gives one.
        assertEquals(2, s.getString("r_product_images").split("\\|").length);
        assertEquals(1, s.getString("r_jishudocument").split("\\|").length);
    }

    @Test
    public void keepsADraftOnThePhoneAndPublishesIt() throws Exception {
        Sources.user("13810000072", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With no id extra the screen starts empty the first time; the same intent reused below
        // reopens it from the saved draft.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublishSourcesActivity.class);
        PublishSourcesActivity screen = (PublishSourcesActivity) Ui.start(open);
        chooseType(screen, "食品添加剂", "香精香料", "水果香精");
        choosePay(screen, "款到发货");
        type(screen, R.id.publish_sources_sys_pinpai_edit, "果香牌");
        type(screen, R.id.publish_sources_sys_name_edit, "草稿草莓香精");
        album(screen, R.id.publish_sources_picture_linear, "berry.png");
        // The title bar's right text saves a local draft instead of publishing.
        screen.getCustomeTitleBar().getRightText().performClick();
        Sources.toast("保存成功");
        assertTrue(screen.isFinishing());
        // Drafts are SysSources rows in the local LitePal database, read here through DataSupport.
        List<SysSources> drafts = DataSupport.findAll(SysSources.class);
        assertEquals(1, drafts.size());
        assertEquals("草稿草莓香精", drafts.get(0).getR_productname());

        PublishSourcesActivity again = (PublishSourcesActivity) Ui.start(open);
        Ui.waitFor(() -> "草稿草莓香精".equals(text(again, R.id.publish_sources_sys_name_edit)));
        // Reopened from the draft, the type field shows only the last level, not the full path
        // shown right after choosing.
        assertEquals("水果香精|款到发货|果香牌", text(again, R.id.publish_sources_sys_type_edit) + "|"
                + text(again, R.id.publish_sources_sys_jiaoyi_edit) + "|" + text(again, R.id.publish_sources_sys_pinpai_edit));
        RecyclerView pictures = again.findViewById(R.id.publish_sources_picture_recycle);
        assertEquals(1, pictures.getAdapter().getItemCount());
        type(again, R.id.publish_sources_sys_guige_edit, "5kg/桶");
        type(again, R.id.publish_sources_sys_chandi_edit, "上海");
        type(again, R.id.publish_sources_sys_chuchangjia_edit, "120");
        type(again, R.id.publish_sources_sys_xiaoshoujia_edit, "150");
        again.findViewById(R.id.publish_sources_publish).performClick();
        Sources.toast("发布成功");
        JSONObject s = Sources.stored("sources", "r_productname", "草稿草莓香精").get(0);
        // Both the category restored from the draft and the packaging typed after reopening reach
        // the server row.
        assertEquals(Sources.category("水果香精") + "|5kg/桶", s.getString("r_category_id") + "|" + s.getString("r_baozhuang"));
        assertEquals(1, s.getString("r_product_images").split("\\|").length);
        // The draft is removed after the publish succeeds but not immediately, so the test waits
        // until the table is empty.
        Ui.waitFor(() -> DataSupport.findAll(SysSources.class).isEmpty());
    }

    @Test
    public void editsARefusedSourceFromMySources() throws Exception {
        JSONObject owner = Sources.user("13810000073", true);
        JSONObject refused = Sources.source(owner, "编辑前的卡拉胶", Sources.category("卡拉胶"), "3");
        // The seeded picture is the category's icon path, kept so the test can later show that the
        // edit stored a new path.
        String picture = refused.getString("r_product_images");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublishSourcesActivity.class)
                .putExtra("id", refused.getString("r_id")).putExtra("mine", "mine");
        PublishSourcesActivity screen = (PublishSourcesActivity) Ui.start(open);
        Ui.waitFor(() -> "编辑前的卡拉胶".equals(text(screen, R.id.publish_sources_sys_name_edit)));
        // Contact and phone here come from the stored source, not from the logged-in user as on a
        // new publish.
        assertEquals("卡拉胶|款到发货|王经理|13900000000", text(screen, R.id.publish_sources_sys_type_edit) + "|"
                + text(screen, R.id.publish_sources_sys_jiaoyi_edit) + "|" + text(screen, R.id.publish_sources_user) + "|"
                + text(screen, R.id.publish_sources_phone));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.publish_sources_picture_recycle)).getAdapter().getItemCount());

        type(screen, R.id.publish_sources_sys_name_edit, "");
        screen.findViewById(R.id.publish_sources_publish).performClick();
        // An empty product name is refused with this toast, and the screen stays open for another
        // try.
        Sources.toast("请输入产品名称");
        type(screen, R.id.publish_sources_sys_name_edit, "编辑后的卡拉胶");
        choosePay(screen, "货到付款");
        screen.findViewById(R.id.publish_sources_publish).performClick();
        Sources.toast("发布成功");
        // After publishing, the refused row is back in status 1 with the new name and pay type,
        // and its category is unchanged.
        assertEquals("编辑后的卡拉胶|1|货到付款|" + Sources.category("卡拉胶"), refused.getString("r_productname") + "|"
                + refused.getString("r_status") + "|" + Sources.server().store.find("pay_type", "pm_id", refused.getString("pm_id")).getString("pm_name")
                + "|" + refused.getString("r_category_id"));
        String uploaded = refused.getString("r_product_images");
        // The existing picture is stored again under a new upload/ path, as a single entry with no
        // separator.
        assertTrue(uploaded.startsWith("upload/") && !uploaded.equals(picture) && !uploaded.contains("|"));
    }

    @Test
    public void anEditWhosePictureFailsToDownloadIsNotPublished() throws Exception {
        JSONObject owner = Sources.user("13810000074", true);
        JSONObject refused = Sources.source(owner, "图片已丢失的卡拉胶", Sources.category("卡拉胶"), "3");
        // This path is meant to have nothing behind it, so loading the existing picture fails when
        // publishing.
        refused.put("r_product_images", "upload/gone.jpg");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublishSourcesActivity.class)
                .putExtra("id", refused.getString("r_id")).putExtra("mine", "mine");
        PublishSourcesActivity screen = (PublishSourcesActivity) Ui.start(open);
        Ui.waitFor(() -> "图片已丢失的卡拉胶".equals(text(screen, R.id.publish_sources_sys_name_edit)));
        screen.findViewById(R.id.publish_sources_publish).performClick();
        Sources.toast("下载失败");
        // A failed download stops the publish: the status and picture path stay as seeded and the
        // screen stays open.
        assertEquals("3|upload/gone.jpg", refused.getString("r_status") + "|" + refused.getString("r_product_images"));
        assertFalse(screen.isFinishing());
    }
}

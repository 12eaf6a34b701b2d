/*
 * Drives the profile screen opened from the mine tab through a nickname change, two avatar picks
 * and logout. Each screen is started from the intent the previous one fired, and MineUi.back
 * returns to the earlier screen so it can show the updated data. The first album pick returns a
 * real JPEG under external storage. The crop intent's EXTRA_OUTPUT file is filled with another
 * JPEG before the crop result arrives, and the upload must set u_headimg under "upload/". Logout
 * must clear the login flag and the token and switch the tab to its login entry.
 */
package com.prilario.sys.view.activity.mine;

import static com.prilario.sys.view.activity.mine.MineUi.back;
import static com.prilario.sys.view.activity.mine.MineUi.started;
import static com.prilario.sys.view.activity.mine.MineUi.text;
import static com.prilario.sys.view.activity.mine.MineUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.LoginActivity;
import com.prilario.sys.view.fragment.dialog.PhotoSelectIconFragment;
import com.prilario.sys.view.fragment.start.MineFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile screen from the "mine" tab: the nickname edit, the avatar upload, logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class MineMessageActivityTest {

    @Test
    public void editsTheNicknameAndTheAvatarThenLogsOut() throws Exception {
        JSONObject user = MineUi.login("13512000011");
        MineFragment mine = MineUi.mine();
        Activity main = mine.getActivity();
        mine.getView().findViewById(R.id.fragment_mine_setting).performClick();
        // Profile is opened from the intent the tab fired, and that intent is kept for going back
        // later.
        Intent toProfile = started(main);
        MineMessageActivity profile = (MineMessageActivity) Ui.start(toProfile);
        Ui.waitFor(() -> text(profile.getWindow().getDecorView(), R.id.mine_message_phone).equals("13512000011"));
        assertEquals("13512000011", text(profile.getWindow().getDecorView(), R.id.mine_message_name));

        // the nickname: an empty one is refused, a new one is saved and shown
        profile.findViewById(R.id.mine_message_name_linear).performClick();
        Intent toEdit = started(profile);
        MineMessageEditActivity edit = (MineMessageEditActivity) Ui.start(toEdit);
        // Two spaces must count as a blank nickname and be refused.
        MineUi.type(edit.getWindow().getDecorView(), R.id.mine_message_edit_name, "  ");
        edit.getCustomeTitleBar().getRightText().performClick();
        toast("请输入昵称");
        MineUi.type(edit.getWindow().getDecorView(), R.id.mine_message_edit_name, "老周的小厨");
        edit.getCustomeTitleBar().getRightText().performClick();
        toast("修改成功");
        // The store row changes before going back, so the profile's refreshed text can only come
        // from the server.
        assertEquals("老周的小厨", user.getString("u_nickname"));
        // Closing the edit screen with its launching intent brings the profile back to the front,
        // where it reloads the name.
        back(profile, toEdit, edit);
        Ui.waitFor(() -> text(profile.getWindow().getDecorView(), R.id.mine_message_name).equals("老周的小厨"));

        // the avatar: a picture from the album, cropped, then uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.mine_message_image_linear).performClick();
        MineUi.dialog(profile, PhotoSelectIconFragment.class).getView().findViewById(R.id.photo_select_album).performClick();
        Intent pick = started(profile);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A file Uri to a real JPEG on external storage, so the app can resolve a path for the
        // crop.
        File picture = picture(new File(Environment.getExternalStorageDirectory(), "DCIM/album.jpg"));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = started(profile);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The output Uri is chosen by the app. A picture is written at that path so the upload has
        // a file to read, as a crop app would leave one.
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The crop result carries no data Intent, so the app must read its own output file.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        toast("头像更新成功");
        assertTrue(user.getString("u_headimg").startsWith("upload/"));
        // a gallery app's content Uri that MediaStore does not know (no file path): cropped as it is
        profile.findViewById(R.id.mine_message_image_linear).performClick();
        MineUi.dialog(profile, PhotoSelectIconFragment.class).getView().findViewById(R.id.photo_select_album).performClick();
        Intent pickAgain = started(profile);
        Uri shared = Uri.parse("content://com.example.gallery/pictures/7");
        shadowOf(profile).receiveResult(pickAgain, Activity.RESULT_OK, new Intent().setData(shared));
        // The crop request must carry the picked content Uri unchanged as its data.
        assertEquals(shared, started(profile).getData());

        // logging out clears the login and the tab offers to log in again
        profile.findViewById(R.id.mine_message_out_login).performClick();
        toast("退出成功");
        assertEquals("0", MineUi.prefs().getString("login", ""));
        // The default "x" would come back if the key were removed. Expecting "" means logout
        // stores an empty token rather than deleting it.
        assertEquals("", MineUi.prefs().getString("token", "x"));
        back(main, toProfile, profile);
        View login = mine.getView().findViewById(R.id.fragment_mine_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.fragment_mine_user).getVisibility());
        login.performClick();
        // The login entry must start LoginActivity from the tab's own activity.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /**
     * Writes a 40x40 solid-colour JPEG at quality 90 to the file, creating parent folders first,
     * and returns the same file.
     */
    private static File picture(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2BA245);
        // The result of mkdirs is ignored. If the folders are missing, FileOutputStream throws and
        // the test fails.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}

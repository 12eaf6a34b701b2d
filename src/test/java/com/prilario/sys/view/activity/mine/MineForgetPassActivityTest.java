/*
 * Walks the password change from the profile screen through both panels of MineForgetPassActivity,
 * then logs in with the result. The code panel starts with the account's phone, rejects a 10-digit
 * phone, sends a code and demands one before moving on. The password panel checks format and
 * confirmation locally. A wrong code is refused only at submit, which must return to the code
 * panel with u_password unchanged. The right code changes it, and the login screen then refuses
 * the old password and accepts the new one.
 */
package com.prilario.sys.view.activity.mine;

import static com.prilario.sys.view.activity.mine.MineUi.store;
import static com.prilario.sys.view.activity.mine.MineUi.toast;
import static com.prilario.sys.view.activity.mine.MineUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.LoginActivity;
import com.prilario.sys.view.activity.start.LoginPassWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Changing the password by SMS code from the profile screen, then logging in with the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class MineForgetPassActivityTest {

    @Test
    public void changesThePasswordByCodeAndLogsInWithIt() throws Exception {
        JSONObject user = MineUi.login("13512000021");
        MineMessageActivity profile = (MineMessageActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), MineMessageActivity.class));
        // Waits for the profile to load the account before its password row is used.
        Ui.waitFor(() -> MineUi.text(profile.getWindow().getDecorView(), R.id.mine_message_phone).equals("13512000021"));
        MineForgetPassActivity pass = (MineForgetPassActivity) MineUi.open(profile, profile.findViewById(R.id.mine_message_password_linear));
        View root = pass.getWindow().getDecorView();
        assertEquals("13512000021", MineUi.text(root, R.id.mine_forget_code_phone));

        // One digit short of the 11-digit phone, so the local phone check refuses it before any
        // request is made.
        type(root, R.id.mine_forget_code_phone, "1351200002");
        pass.findViewById(R.id.mine_forget_code_get_code).performClick();
        toast("请输入正确的手机号");
        type(root, R.id.mine_forget_code_phone, "13512000021");
        pass.findViewById(R.id.mine_forget_code_get_code).performClick();
        toast("发送成功，请注意查收");
        // The code is read from the store's record of what was sent to this phone.
        String code = store().lastSms("13512000021");
        pass.findViewById(R.id.mine_forget_code_next).performClick();
        toast("请输入验证码");

        // Prefixing "x" makes a code that differs from the one sent. The panel still moves on, so
        // the code is not checked until submit.
        type(root, R.id.mine_forget_code_edit, "x" + code);
        pass.findViewById(R.id.mine_forget_code_next).performClick();
        assertEquals(View.VISIBLE, pass.findViewById(R.id.mine_forget_post).getVisibility());
        // Letters only, with no digit, so the password rule rejects it.
        type(root, R.id.mine_forget_post_password_edit, "abcdef");
        pass.findViewById(R.id.mine_forget_post_text).performClick();
        toast("请输入6-12数字+字母组合的密码");
        type(root, R.id.mine_forget_post_password_edit, "abc456");
        type(root, R.id.mine_forget_post_password_confirm, "abc457");
        pass.findViewById(R.id.mine_forget_post_text).performClick();
        toast("请确认两次密码输入一致");
        type(root, R.id.mine_forget_post_password_confirm, "abc456");
        pass.findViewById(R.id.mine_forget_post_text).performClick();
        toast("验证码错误"); // the stand-in refuses the wrong code: back to the code panel
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the "提交中" spinner is gone
        assertEquals(View.VISIBLE, pass.findViewById(R.id.mine_forget_code).getVisibility());
        // user is the store's own row and reflects later writes, as the "abc456" assertion below
        // shows. Here it still holds the old password.
        assertEquals(MineUi.PASSWORD, user.getString("u_password"));

        // The right code is typed on the code panel. Next shows the password panel again, which
        // still holds the matching passwords from before.
        type(root, R.id.mine_forget_code_edit, code);
        pass.findViewById(R.id.mine_forget_code_next).performClick();
        pass.findViewById(R.id.mine_forget_post_text).performClick();
        toast("修改成功");
        assertTrue(pass.isFinishing());
        assertEquals("abc456", user.getString("u_password"));

        LoginActivity login = (LoginActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("mine", "mine"));
        LoginPassWordActivity byPassword = (LoginPassWordActivity) MineUi.open(login, login.findViewById(R.id.mimadenglu));
        View form = byPassword.getWindow().getDecorView();
        type(form, R.id.login_user_name_edit, "13512000021");
        // MineUi.PASSWORD is the old password, which must now be refused.
        type(form, R.id.login_user_password_edit, MineUi.PASSWORD);
        byPassword.findViewById(R.id.login_btn).performClick();
        toast("密码错误");
        type(form, R.id.login_user_password_edit, "abc456");
        byPassword.findViewById(R.id.login_btn).performClick();
        toast("登陆成功");
        // The saved token must be the one the store holds for the account, and the password itself
        // must not be kept in preferences.
        assertEquals(user.getString("token"), MineUi.prefs().getString("token", ""));
        assertFalse(MineUi.prefs().contains("password"));
    }
}

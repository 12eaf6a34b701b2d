/*
 * Checks the mine tab of the main screen for a logged-in user and for a guest, plus the two
 * actions that show dialogs. The session is set with MineUi.login or MineUi.guest before
 * MineUi.mine starts the screen, and that order matters, since the tab reads the session when it
 * loads. started reads the next activity the host started after each tap, and dialog waits for a
 * fragment of the given type to have a view. Screens are checked by class name only; none of them
 * is actually run.
 */
package com.prilario.sys.view.fragment.start;

import static com.prilario.sys.view.activity.mine.MineUi.dialog;
import static com.prilario.sys.view.activity.mine.MineUi.started;
import static com.prilario.sys.view.activity.mine.MineUi.text;
import static com.prilario.sys.view.activity.mine.MineUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.mine.AboutUsActivity;
import com.prilario.sys.view.activity.mine.AdvicePostActivity;
import com.prilario.sys.view.activity.mine.MineMessageActivity;
import com.prilario.sys.view.activity.mine.MineRenZhengActivity;
import com.prilario.sys.view.activity.mine.MineUi;
import com.prilario.sys.view.activity.mine.address.MineAddressActivity;
import com.prilario.sys.view.activity.mine.friends.MineFriendsActivity;
import com.prilario.sys.view.activity.mine.message.MineNewsActivity;
import com.prilario.sys.view.activity.mine.wallet.MineWalletActivity;
import com.prilario.sys.view.activity.sources.MineSourcesActivity;
import com.prilario.sys.view.activity.sources.MineSourcesXunDanActivity;
import com.prilario.sys.view.activity.start.LoginActivity;
import com.prilario.sys.view.activity.task.MinePublishedTaskActivity;
import com.prilario.sys.view.activity.task.MineTaskActivity;
import com.prilario.sys.view.activity.topic.MineHuoDongActivity;
import com.prilario.sys.view.fragment.dialog.OkMessageFragment;
import com.prilario.sys.view.fragment.dialog.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "mine" tab as the app starts it: the user from the stand-in, each entry's screen, the
 * version check and sharing the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void showsTheUserAndEachEntryOpensItsScreen() throws Exception {
        JSONObject user = MineUi.login("13512000001");
        // The name is awaited rather than read at once, since the tab fills in the user after it
        // starts.
        user.put("u_nickname", "小林的厨房");
        MineFragment mine = MineUi.mine();
        Activity main = mine.getActivity();
        View view = mine.getView();
        // A logged-in user sees the certification prompt and no login button.
        Ui.waitFor(() -> text(view, R.id.fragment_mine_user_name).equals("小林的厨房"));
        assertEquals("申请认证", text(view, R.id.fragment_mine_user_renzheng));
        assertEquals(View.GONE, view.findViewById(R.id.fragment_mine_login).getVisibility());

        // The array order follows the module list's rows: tapping row i must start screens[i].
        Class<?>[] screens = {MineAddressActivity.class, MineHuoDongActivity.class, MineFriendsActivity.class,
                MineWalletActivity.class, MineSourcesXunDanActivity.class, MinePublishedTaskActivity.class,
                MineTaskActivity.class, MineSourcesActivity.class};
        RecyclerView modules = view.findViewById(R.id.fragment_mine_module_recycle);
        // Each tap is checked straight away, so every row must start exactly one screen for
        // started to return it.
        for (int i = 0; i < screens.length; i++) {
            MineUi.tapRow(modules, i);
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
        // taps and opened are parallel arrays; settings and the avatar both open the same screen.
        int[] taps = {R.id.fragment_mine_setting, R.id.fragment_mine_user_image, R.id.fragment_mine_message,
                R.id.fragment_mine_yijianfankui, R.id.fragment_mine_about_us, R.id.fragment_mine_user_renzheng};
        Class<?>[] opened = {MineMessageActivity.class, MineMessageActivity.class, MineNewsActivity.class,
                AdvicePostActivity.class, AboutUsActivity.class, MineRenZhengActivity.class};
        for (int i = 0; i < taps.length; i++) {
            view.findViewById(taps[i]).performClick();
            assertEquals(opened[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void aGuestIsSentToLogInFirst() throws Exception {
        MineUi.guest();
        MineFragment mine = MineUi.mine();
        View view = mine.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.fragment_mine_login).getVisibility());
        // Row 3, which opens the wallet for a logged-in user, must send a guest to log in instead.
        MineUi.tapRow(view.findViewById(R.id.fragment_mine_module_recycle), 3);
        toast("请先登陆");
        assertEquals(LoginActivity.class.getName(), started(mine.getActivity()).getComponent().getClassName());
    }

    @Test
    public void checksTheVersionAndSharesTheApp() throws Exception {
        MineUi.login("13512000002");
        MineFragment mine = MineUi.mine();
        FragmentActivity main = mine.getActivity();
        View view = mine.getView();

        // The version check answers with a message dialog saying the app is current.
        view.findViewById(R.id.fragment_mine_soft_update).performClick();
        OkMessageFragment latest = dialog(main, OkMessageFragment.class);
        assertEquals("当前已是最新版本", text(latest.getView(), R.id.message_content));

        view.findViewById(R.id.fragment_mine_share).performClick();
        ShareDialogFragment share = dialog(main, ShareDialogFragment.class);
        // Choosing a share target closes the dialog; the main screen must stay open with the mine
        // tab still attached.
        share.getView().findViewById(R.id.share_weixin).performClick();
        Ui.waitFor(() -> !share.isAdded());
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().getFragments().contains(mine));
    }
}

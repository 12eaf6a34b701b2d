package com.prilario.sys.view.activity.mine.friends;

import static com.prilario.sys.view.activity.mine.MineUi.rowText;
import static com.prilario.sys.view.activity.mine.MineUi.store;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.mine.MineUi;
import com.prilario.sys.view.fragment.mine.MineFriendsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My friends, one tab per role (engineers, food companies, raw-material companies), with refresh
 * and load-more.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFriendsActivityTest {

    @Test
    public void listsFriendsByRoleWithRefreshAndLoadMore() throws Exception {
        JSONObject me = MineUi.login("13512000031");
        // Seven engineers with phones ending 41 to 47. The first page shows six, newest first,
        // with "工程师7" on top. Load-more then brings the seventh, "工程师1", at row 6.
        for (int i = 1; i <= 7; i++) {
            friend("1351200004" + i, "工程师" + i, "4", me);
        }
        friend("13512000050", "鲜味食品厂", "2", me);
        MineFriendsActivity friends = (MineFriendsActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), MineFriendsActivity.class));

        RecyclerView engineers = list(friends, "4");
        Ui.waitFor(() -> engineers.getAdapter().getItemCount() == 6);
        assertEquals("工程师7", rowText(engineers, 0, R.id.adapter_friends_text));
        ((SwipeToLoadLayout) engineers.getParent()).setLoadingMore(true);
        Ui.waitFor(() -> engineers.getAdapter().getItemCount() == 7);
        assertEquals("工程师1", rowText(engineers, 6, R.id.adapter_friends_text));

        friends.findViewById(R.id.mine_friends_shipinqiye_text).performClick();
        RecyclerView companies = list(friends, "2");
        Ui.waitFor(() -> companies.getAdapter().getItemCount() == 1);
        assertEquals("鲜味食品厂", rowText(companies, 0, R.id.adapter_friends_text));

        // no raw-material company yet: the empty view; a tap on it loads again
        friends.findViewById(R.id.mine_friends_yuanliaoqiye_text).performClick();
        RecyclerView suppliers = list(friends, "3");
        // The recycler's parent is the SwipeToLoadLayout, and the empty view sits one level above
        // that.
        View empty = ((View) suppliers.getParent().getParent()).findViewById(R.id.sys_null_view);
        Ui.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The supplier is added only after the empty view shows, so only the reload that the tap
        // on the empty view triggers can bring it in.
        friend("13512000051", "北方原料行", "3", me);
        empty.performClick();
        Ui.waitFor(() -> suppliers.getAdapter().getItemCount() == 1);
        assertEquals("北方原料行", rowText(suppliers, 0, R.id.adapter_friends_text));
    }

    /** A user the stand-in counts as a friend: one who signed up with my invite. */
    private static void friend(String phone, String nickname, String role, JSONObject me) throws Exception {
        // The nickname, role and inviter are put straight onto the object createUser returns, with
        // no further store call.
        JSONObject user = store().createUser(phone, MineUi.PASSWORD);
        user.put("u_nickname", nickname);
        user.put("u_role_id", role);
        user.put("u_inviter_id", me.getString("u_id"));
    }

    private static RecyclerView list(MineFriendsActivity friends, String type) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        Ui.waitFor(() -> {
            for (Fragment f : friends.getSupportFragmentManager().getFragments()) {
                // A view is required because the recycler is looked up inside it. A later match in
                // the loop replaces an earlier one.
                if (f instanceof MineFriendsFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.fragment_mine_friends_recycle);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }
}

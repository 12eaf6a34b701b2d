package com.prilario.sys.view.activity.topic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.StandIn;
import com.prilario.sys.SysApplication;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * Shared steps of the topic, news and event tests: a logged-in user, the main screen and its
 * topic tab, list rows, toasts and dialogs.
 */
public final class Topics {

    private static final AtomicInteger NEXT = new AtomicInteger();

    private Topics() {
    }

    public static Store store() throws IOException {
        return StandIn.server().store;
    }

    /** A number no other test uses: 13711 and six digits. */
    public static String phone() {
        return String.format("13711%06d", NEXT.incrementAndGet());
    }

    /**
     * A new user in the stand-in, logged in and saved in the app as BaseActivity.saveUser does.
     */
    public static JSONObject login() throws ReflectiveOperationException, IOException {
        StandIn.newProcess();
        String phone = phone();
        JSONObject user = store().createUser(phone, "pw" + phone);
        user.put("u_nickname", "昵称" + phone.substring(7));
        store().login(user);
        JSONObject reply = store().loginReply(user);
        SharedPreferences prefs = ((SysApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSharedPreferences();
        prefs.edit().putString("login", "1").putString("account", reply.getString("utel"))
                .putString("password", "pw" + phone).putString("roleid", reply.getString("roleid"))
                .putString("uid", reply.getString("uid")).putString("token", reply.getString("token"))
                .putString("u_nickname", reply.getString("u_nickname")).apply();
        return user;
    }

    /** A published topic of the user, as the publish endpoint stores it. */
    public static JSONObject topic(JSONObject user, String title) throws IOException {
        return store().insert("topic", "p_id", Store.row("p_user_id", user.getString("u_id"), "p_title", title,
                "p_content", "内容" + title, "p_images", "", "p_status", "2", "p_read", "0", "p_zhuanfa", "0",
                "p_share", "0", "p_created_time", Store.now()));
    }

    /** The main screen as the guide starts it. */
    public static SysMainActivity main() {
        return (SysMainActivity) Ui.start(new Intent(RuntimeEnvironment.getApplication(), SysMainActivity.class));
    }

    /** Taps the main screen's second tab and then the page's tab text (forum, news or events). */
    public static void topicTab(SysMainActivity main, int tabText) throws InterruptedException {
        main.findViewById(R.id.sys_main_radio_task).performClick();
        Ui.waitFor(() -> main.findViewById(tabText) != null);
        main.findViewById(tabText).performClick();
    }

    /** The row at the position once the list shows it, scrolled to. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        Ui.waitFor(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        Ui.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with the message (the app's toasts show it in R.id.message). */
    public static void toast(String message) throws InterruptedException {
        Ui.waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && message.equals(text(ShadowToast.getLatestToast().getView(), R.id.message)));
        ShadowToast.reset();
    }

    /** The dialog fragment of the type once the screen shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        Ui.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return (T) found[0];
    }

    /** Hands the finished screen's result back to the screen that started it, as Android does. */
    public static void result(Activity from, Activity to, Intent started) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}

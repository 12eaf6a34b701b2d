package com.prilario.sys.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.StandIn;
import com.prilario.sys.SysApplication;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.fragment.start.MineFragment;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The mine area's test steps: a logged-in user, the app from its launcher to the "mine" tab, the
 * screens its taps open and what they show.
 */
public final class MineUi {

    public static final String PASSWORD = "abc123";

    private MineUi() {
    }

    public static Store store() throws IOException {
        return StandIn.server().store;
    }

    public static SharedPreferences prefs() {
        return ((SysApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSharedPreferences();
    }

    /** A guest who has seen the guide, on a new start of the app. */
    public static void guest() throws ReflectiveOperationException {
        StandIn.newProcess();
        prefs().edit().putString("first", "1").apply();
    }

    /** A new user of the stand-in, logged in, kept as BaseActivity.saveUser keeps a login. */
    public static JSONObject login(String phone) throws Exception {
        guest();
        JSONObject user = store().createUser(phone, PASSWORD);
        store().login(user);
        JSONObject reply = store().loginReply(user);
        prefs().edit().putString("login", "1").putString("account", reply.getString("utel"))
                .putString("password", PASSWORD).putString("roleid", reply.getString("roleid"))
                .putString("uid", reply.getString("uid")).putString("token", reply.getString("token"))
                .putString("u_nickname", reply.getString("u_nickname")).apply();
        return user;
    }

    /** The app from its launcher (splash, then the main screen) with the "mine" tab chosen. */
    public static MineFragment mine() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo;
        SysMainActivity main = (SysMainActivity) Ui.next(Ui.start(launcher.setClassName(info.packageName, info.name)));
        main.findViewById(R.id.sys_main_radio_mine).performClick();
        MineFragment[] mine = new MineFragment[1];
        Ui.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.getView() != null) {
                    mine[0] = (MineFragment) f;
                }
            }
            return mine[0] != null;
        });
        return mine[0];
    }

    /** Taps the view, waits for the screen it starts and starts it; the started intent is kept. */
    public static Activity open(Activity from, View tap) throws InterruptedException {
        tap.performClick();
        return Ui.start(started(from));
    }

    /** The next intent the activity (or a fragment of it) started. */
    public static Intent started(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        Ui.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Hands a finished screen's result back to the screen (or fragment) that started it for one. */
    public static void back(Activity parent, Intent request, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the list row at the position once the list has laid it out. */
    public static void tapRow(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        Ui.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The text of a list row's view, once laid out. */
    public static String rowText(RecyclerView list, int position, int id) throws InterruptedException {
        list.scrollToPosition(position);
        Ui.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Waits for a toast (the app's own layout or a plain one) with the text. */
    public static void toast(String text) throws InterruptedException {
        String[] last = new String[1];
        try {
            Ui.waitFor(() -> text.equals(last[0] = lastToast()));
        } catch (AssertionError e) {
            assertEquals(text, last[0]);
        }
    }

    private static String lastToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        if (view != null && view.findViewById(R.id.message) != null) {
            return ((TextView) view.findViewById(R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a dialog fragment of the type to be shown in the activity or one of its fragments. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        Ui.waitFor(() -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Object find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
            Object inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}

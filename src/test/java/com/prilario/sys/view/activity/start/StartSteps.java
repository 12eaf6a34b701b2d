package com.prilario.sys.view.activity.start;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.StandIn;
import com.prilario.sys.SysApplication;
import com.prilario.sys.Ui;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Shared steps of the start area's tests: the stand-in server, the app's SharedPreferences, a saved
 * login and the launch from the launcher.
 */
public final class StartSteps {

    private StartSteps() {
    }

    /** The stand-in, for a test that is a new start of the app. */
    public static StubServer server() throws IOException {
        StandIn.newProcess();
        return StandIn.server();
    }

    public static SharedPreferences prefs() {
        return ((SysApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSharedPreferences();
    }

    /** A user of the stand-in, logged in there and saved in the app as BaseActivity.saveUser saves it. */
    public static JSONObject loggedIn(String phone, String pwd) throws IOException {
        StubServer server = server();
        JSONObject user = server.store.createUser(phone, pwd);
        server.store.login(user);
        JSONObject reply = server.store.loginReply(user);
        prefs().edit().putString("login", "1").putString("account", reply.getString("utel"))
                .putString("password", pwd).putString("roleid", reply.getString("roleid"))
                .putString("uid", reply.getString("uid")).putString("token", reply.getString("token"))
                .putString("u_nickname", reply.getString("u_nickname")).apply();
        return user;
    }

    /** Starts the app from its launcher after the guide was seen once (as GuideActivity saves it). */
    public static Activity launch() {
        prefs().edit().putString("first", "1").apply();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo;
        return Ui.start(launcher.setClassName(info.packageName, info.name));
    }

    /** The main screen the splash opens. */
    public static SysMainActivity main() throws InterruptedException {
        return (SysMainActivity) Ui.next(launch());
    }

    /** The text of the last toast: the app's own layouts (BaseActivity) or a plain one. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null && toast.getView().findViewById(R.id.message) != null) {
            return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) throws InterruptedException {
        try {
            Ui.waitFor(() -> text.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; last: " + toast());
        }
    }

    /** Waits for a fragment of the type (a dialog) to be shown on the screen. */
    public static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) throws InterruptedException {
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
        return type.cast(found[0]);
    }
}

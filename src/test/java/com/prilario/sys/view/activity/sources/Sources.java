package com.prilario.sys.view.activity.sources;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.prilario.sys.R;
import com.prilario.sys.StandIn;
import com.prilario.sys.SysApplication;
import com.prilario.sys.Ui;
import com.prilario.sys.view.activity.start.SysMainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The sources area's shared steps: a logged-in user, the app started from its launcher, taps on
 * what the screens show, and the stand-in's rows.
 */
public final class Sources {

    private Sources() {
    }

    public static StubServer server() throws IOException {
        return StandIn.server();
    }

    /** A new user, logged in and saved as BaseActivity.saveUser saves it; certified when asked, as an operator would. */
    public static JSONObject user(String phone, boolean certified) throws IOException {
        StandIn.newProcess();
        StubServer server = server();
        JSONObject user = server.store.createUser(phone, "abc123");
        if (certified) {
            user.put("u_role_id", "3");
            user.put("ac_allow", "1");
        }
        server.store.login(user);
        JSONObject login = server.store.loginReply(user);
        prefs().edit().putString("login", "1").putString("account", login.getString("utel"))
                .putString("password", "abc123").putString("roleid", login.getString("roleid"))
                .putString("uid", login.getString("uid")).putString("token", login.getString("token"))
                .putString("u_nickname", login.getString("u_nickname")).apply();
        return user;
    }

    public static SharedPreferences prefs() {
        return ((SysApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSharedPreferences();
    }

    /** The app from its launcher, for a user who has been through the guide: the main screen. */
    public static SysMainActivity main() throws Exception {
        StandIn.newProcess();
        server();
        prefs().edit().putString("first", "1").apply();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo;
        Activity splash = Ui.start(launcher.setClassName(info.packageName, info.name));
        return (SysMainActivity) Ui.next(splash);
    }

    /** A published source of the owner under the category, as rowmateadd stores it; status 2 is approved. */
    public static JSONObject source(JSONObject owner, String name, String categoryId, String status) throws IOException {
        StubServer server = server();
        JSONObject s = Store.row();
        String picture = server.store.find("source_category", "c_id", categoryId).getString("c_ico");
        String[][] fields = {{"s_user_id", owner.getString("u_id")}, {"r_status", status}, {"r_rejected_reason", ""},
                {"r_created_time", String.valueOf(System.currentTimeMillis())}, {"r_product_images", picture},
                {"r_jishudocument", ""}, {"r_category_id", categoryId}, {"pm_id", "1"}, {"r_productname", name},
                {"r_name", name + "牌"}, {"r_number", "N" + name.hashCode()}, {"r_baozhuang", "25kg/袋"},
                {"r_productfrom", "内蒙古"}, {"r_shelflife_time", "365"}, {"r_outprice", "20"}, {"r_buyprice", "25"},
                {"r_catgo_time", "7"}, {"r_product_parameter", "蛋白质≥24%"}, {"r_special", "速溶"},
                {"r_usefield", "乳饮料"}, {"r_product_description", name + "的说明"}, {"r_contact", "王经理"},
                {"r_tel", "13900000000"}};
        for (String[] f : fields) {
            s.put(f[0], f[1]);
        }
        server.store.insert("sources", "r_id", s);
        s.put("s_id", s.getString("r_id"));
        return s;
    }

    /** The user's default address, as addressadd stores a first address. */
    public static JSONObject address(JSONObject user, String text) throws IOException {
        String time = Store.now();
        return server().store.insert("address", "s_id", Store.row("s_user_id", user.getString("u_id"), "s_address", text,
                "s_tel", user.getString("u_username"), "s_name", "收货人" + user.getString("u_username").substring(7),
                "s_default", "1", "s_created_time", time, "s_updated_time", time));
    }

    /** A task the user published and pays for (not terminated), as the tasks screens store it. */
    public static JSONObject task(JSONObject user, String title) throws IOException {
        JSONObject task = server().store.insert("task", "m_id", Store.row("m_user_id", user.getString("u_id"),
                "m_title", title, "m_description", "", "m_status", "1", "m_created_time", Store.now(),
                "m_stop_time", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        task.put("m_number", "RW" + task.getString("m_id"));
        return task;
    }

    /** An inquiry (询单) of the buyer on the source, as categorysurep stores it, in the status its owner gave it. */
    public static JSONObject inquiry(JSONObject buyer, JSONObject s, String count, String status, String reason) throws IOException {
        return server().store.insert("inquiry", "s_id", Store.row("s_user_id", buyer.getString("u_id"),
                "s_user_tel", buyer.getString("u_username"), "s_number", count, "s_price", "12.5", "s_cycle", "9",
                "s_paymethod_id", "2", "s_address_id", "0", "s_name", "李四", "s_tel", buyer.getString("u_username"),
                "s_company", "", "s_status", status, "s_rejected_reason", reason, "s_created_time", Store.now(),
                "s_kind", "xundan", "s_rowmate_id", s.getString("r_id"), "s_rowmate_number", s.getString("r_number"),
                "s_owner_id", s.getString("s_user_id"), "m_title", s.getString("r_productname"),
                "s_company_out", s.getString("r_name"), "r_product_images", s.getString("r_product_images")));
    }

    /** Picks an item of a bottom menu (BottomMenu) and confirms it. */
    public static void pick(String item) throws InterruptedException {
        View menu = dialog(item);
        tap(menu, item);
        menu.findViewById(R.id.bottom_ok).performClick();
    }

    /** The seeded category with the name. */
    public static String category(String name) throws IOException {
        return server().store.find("source_category", "c_category", name).getString("c_id");
    }

    /** How many sources of the category others may see (all but the refused ones). */
    public static int visible(String categoryId) throws IOException {
        int n = 0;
        for (JSONObject s : server().store.where("sources", "r_category_id", categoryId)) {
            n += "3".equals(s.getString("r_status")) ? 0 : 1;
        }
        return n;
    }

    /** The view of the page the pager shows (pages are fragments), or null before it is made. */
    public static View page(Activity screen, int pagerId) {
        ViewPager pager = screen.findViewById(pagerId);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return f.getView();
    }

    /** Waits until the page the pager shows has the texts; answers its view. */
    public static View page(Activity screen, int pagerId, String... texts) throws InterruptedException {
        Ui.waitFor(() -> {
            View v = page(screen, pagerId);
            for (String t : texts) {
                if (v == null || !shows(v, t)) {
                    return false;
                }
            }
            return v != null;
        });
        return page(screen, pagerId);
    }

    /** Waits until a shown view of the root has the text, then taps it (or the nearest clickable view around it). */
    public static void tap(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        Ui.waitFor(() -> (found[0] = find(root, text)) != null);
        View v = found[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The first shown TextView under root whose text is the given one. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps a level of the type menu, then waits, as its modal loading dialog makes a user wait, until that dialog is gone. */
    public static void level(View menu, String text) throws InterruptedException {
        tap(menu, text);
        Ui.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.findViewById(R.id.loading_dialog_text) != null));
    }

    /** The window of the shown dialog that shows the text, waited for. */
    public static View dialog(String text) throws InterruptedException {
        View[] found = new View[1];
        Ui.waitFor(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                View window = dialogs.get(i).getWindow().getDecorView();
                if (dialogs.get(i).isShowing() && shows(window, text)) {
                    found[0] = window;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for a toast with the message (the app's toasts carry it in their own view); the toasts so far are then forgotten. */
    public static void toast(String message) throws InterruptedException {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        Ui.waitFor(() -> {
            for (Toast t : shown) {
                TextView m = t.getView() == null ? null : t.getView().findViewById(R.id.message);
                if (message.equals(m != null ? m.getText().toString() : ShadowToast.getTextOfLatestToast())) {
                    return true;
                }
            }
            return false;
        });
        shown.clear();
    }

    /** The source's rows in the stand-in, by product name. */
    public static List<JSONObject> stored(String table, String field, String value) throws IOException {
        return new ArrayList<>(server().store.where(table, field, value));
    }
}

package com.prilario.sys.view.activity.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prilario.sys.R;
import com.prilario.sys.StandIn;
import com.prilario.sys.SysApplication;
import com.prilario.sys.Ui;
import com.prilario.sys.model.BaseApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The task area's test helpers: users logged in as the app keeps them, tasks made through the
 * stand-in's own endpoints, and reading what the screens show.
 */
public final class TaskUi {

    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 100000));

    private TaskUi() {
    }

    public static Store store() {
        try {
            return StandIn.server().store;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A guest's phone. BaseApi keeps its HTTP client in static fields, built with the
     * SharedPreferences of the application of the test that made the first request; each test has
     * a new application, so the client is let go here and rebuilt on this test's first request, as
     * on a fresh start. So is EventBus's default bus, which still holds the screens of earlier
     * tests (never destroyed) as subscribers.
     */
    public static void guest() throws ReflectiveOperationException {
        StandIn.newProcess();
    }

    /** A new user with a unique phone, logged in and saved in the app as BaseActivity.saveUser does. */
    public static JSONObject login() throws Exception {
        guest();
        JSONObject user = newUser();
        use(user);
        return user;
    }

    /** A new user in the stand-in only, with a token, not logged in on the phone. */
    public static JSONObject newUser() throws Exception {
        Store store = store();
        synchronized (store) {
            JSONObject user = store.createUser(String.format("139%08d", phones.incrementAndGet()), "pass1234");
            store.login(user);
            return user;
        }
    }

    /** Makes the phone's logged-in user this one. */
    public static void use(JSONObject user) throws Exception {
        JSONObject reply = store().loginReply(user);
        SharedPreferences prefs = ((SysApplication) RuntimeEnvironment.getApplication()).getAppComponent().getSharedPreferences();
        prefs.edit().putString("login", "1").putString("account", reply.getString("utel"))
                .putString("password", "pass1234").putString("roleid", reply.getString("roleid"))
                .putString("uid", reply.getString("uid")).putString("token", reply.getString("token"))
                .putString("u_nickname", reply.getString("u_nickname")).commit();
    }

    /** The user certified as an R&D engineer, as an operator approves it. */
    public static JSONObject certify(JSONObject user) throws Exception {
        synchronized (store()) {
            user.put("u_role_id", "4");
            user.put("ac_allow", "1");
        }
        return user;
    }

    public static void addMoney(JSONObject user, String amount) throws Exception {
        synchronized (store()) {
            store().addMoney(user, new BigDecimal(amount), "5", "test recharge", "3");
        }
    }

    /**
     * Posts the fields to the stand-in as the user, as a multipart form (a value "file:PATH" sends
     * that file); answers the reply's "data", failing on code 100.
     */
    public static Object call(String path, JSONObject user, String... fields) throws Exception {
        String boundary = "----taskui" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        List<String> all = new ArrayList<>(Arrays.asList("token", user == null ? "" : user.getString("token")));
        all.addAll(Arrays.asList(fields));
        for (int i = 0; i + 1 < all.size(); i += 2) {
            String value = all.get(i + 1);
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + all.get(i) + "\"";
            if (value.startsWith("file:")) {
                File file = new File(value.substring(5));
                body.write((head + "; filename=\"" + file.getName() + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                body.write(Files.readAllBytes(file.toPath()));
            } else {
                body.write((head + "\r\n\r\n" + value).getBytes(StandardCharsets.UTF_8));
            }
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection http = (HttpURLConnection) new URL(StandIn.server().url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toByteArray());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        JSONObject reply = JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        if (!"200".equals(reply.getString("code"))) {
            throw new AssertionError(path + ": " + reply.getString("message"));
        }
        return reply.get("data");
    }

    /** A task of the category published by the user and its prepayment paid from the balance: in progress. */
    public static JSONObject task(JSONObject publisher, String title, String category, String total) throws Exception {
        JSONObject published = (JSONObject) call("v1/missaddyf/", publisher, "category_id", category, "title", title,
                "description", title + " 的描述", "total_amount", total,
                "stop_time", String.valueOf(System.currentTimeMillis() + 20L * 24 * 3600 * 1000));
        addMoney(publisher, published.getString("moneys"));
        call("v1/dopay/", publisher, "number", published.getString("number"), "paytype", "3");
        return store().find("task", "m_id", published.getString("id"));
    }

    /** The user's claim of the task, made through the stand-in. */
    public static JSONObject claim(JSONObject taker, JSONObject task) throws Exception {
        JSONObject claim = (JSONObject) call("v1/ledmission/", certify(taker), "missionid", task.getString("m_id"));
        return store().find("task_claim", "l_id", claim.getString("l_id"));
    }

    /** The taker's result for the claim (two sample pictures), posted through the stand-in. */
    public static void submit(JSONObject taker, JSONObject claim, String description) throws Exception {
        call("v1/submission/", taker, "type", "1", "lednumber", claim.getString("l_number"), "description", description,
                "l_price", "12", "image[]", "file:" + picture("a").getPath(), "image[]", "file:" + picture("b").getPath());
    }

    /** A mailing address of the user, added through the stand-in. */
    public static void address(JSONObject user, String name, String address) throws Exception {
        call("v1/addressadd/", user, "name", name, "tel", "13812345678", "address", address);
    }

    /** The shown fragment of the type, in the activity or nested in its fragments. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        Ui.waitFor(() -> (found[0] = find(screen.getSupportFragmentManager(), type)) != null);
        return (T) found[0];
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
            Fragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Starts the screen with the extras (name, value pairs) as its caller puts them. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return (T) Ui.start(intent);
    }

    /** The text of the latest toast: the app's own toast layouts or a plain one. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() != null ? textOf(toast) : ShadowToast.getTextOfLatestToast();
    }

    /** The text of a toast of the app's own layouts, or null. */
    private static String textOf(Toast toast) {
        View view = toast.getView();
        if (view != null && view.findViewById(R.id.message) != null) {
            return ((TextView) view.findViewById(R.id.message)).getText().toString();
        }
        return null;
    }

    /** Waits until a toast says the text, then forgets the toasts shown so far. */
    public static void waitToast(String text) throws InterruptedException {
        try {
            Ui.waitFor(() -> {
                for (Toast shown : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                    if (text.equals(textOf(shown))) {
                        return true;
                    }
                }
                return ShadowToast.showedToast(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" expected, latest: " + toast());
        }
        ShadowToast.reset();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row view at the position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        Ui.waitFor(() -> laidOut(list, position) != null);
        return laidOut(list, position);
    }

    /** The row view at the position after laying the list out, or null when it has no such row. */
    public static View laidOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Waits until the list's spinners stop and a moment more: some screens ask twice for one
     * refresh (directly and through the refresh spinner they start), and the later answer lands
     * last.
     */
    public static void settle(SwipeToLoadLayout swipe) throws InterruptedException {
        Ui.waitFor(() -> !swipe.isRefreshing() && !swipe.isLoadingMore());
        long end = System.currentTimeMillis() + 300;
        Ui.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits until the list holds the number of rows. */
    public static void waitRows(RecyclerView list, int count) throws InterruptedException {
        try {
            Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        } catch (AssertionError e) {
            throw new AssertionError(count + " rows expected, have " + (list.getAdapter() == null ? "no adapter" : list.getAdapter().getItemCount()));
        }
    }

    /** The dialog shown last, once it is showing and holds the view. */
    public static Dialog dialog(int viewId) throws InterruptedException {
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The next intent the activity (or one of its fragments) started. */
    public static Intent started(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        Ui.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The screen the activity started last, started as Android would. */
    public static Activity next(Activity from) throws InterruptedException {
        return Ui.next(from);
    }

    /** A small picture file on the phone, as the gallery would give it. */
    public static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lets the main looper run a moment. */
    public static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}

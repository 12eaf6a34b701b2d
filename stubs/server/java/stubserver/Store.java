package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * The stand-in server's state, all in memory: a table of rows (JSON objects with the field names
 * the app's beans map) per kind of thing, plus the users with their tokens, the SMS codes that
 * were "sent", the uploaded files, the wallets and the payment orders. Times are milliseconds,
 * the unit the app's DateUtils reads.
 */
public class Store {

    static final String UPLOAD = "upload";

    final Path uploadDir;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Consumer<JSONObject>> onPaid = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(Path uploadDir) {
        this.uploadDir = uploadDir;
    }

    // ---- tables ----

    /** The rows of a table, made empty on first use. */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row under the next id of its table, written into idField; returns the row. */
    public JSONObject insert(String table, String idField, JSONObject row) {
        int id = lastIds.merge(table, 1, Integer::sum);
        row.put(idField, String.valueOf(id));
        table(table).add(row);
        return row;
    }

    /** The first row whose field equals the value, or null. */
    public JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (value != null && value.toString().equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose field equals the value, in the order they were added. */
    public List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (value != null && value.toString().equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * listrows rows from page liststart (0 first), as the app sends them: its screens count pages
     * (BaseActivity.setPage adds one after each full page).
     */
    public static <T> List<T> page(List<T> rows, int liststart, int listrows) {
        int from = Math.max(0, Math.min(liststart * Math.max(listrows, 0), rows.size()));
        int to = listrows <= 0 ? rows.size() : Math.min(rows.size(), from + listrows);
        return new ArrayList<>(rows.subList(from, to));
    }

    /** A JSON object keeping its fields in the order they are put. */
    public static JSONObject row(Object... pairs) {
        JSONObject row = new JSONObject(true);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    public static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String date(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(millis)));
    }

    // ---- users ----

    /** A new user: role "0" (not certified), no certification (ac_allow "4"), empty wallet. */
    public JSONObject createUser(String phone, String password) {
        JSONObject user = row("u_username", phone, "u_password", password, "u_nickname", phone,
                "u_headimg", "", "u_role_id", "0", "ac_allow", "4", "u_balance", "0.00",
                "pa_account", "", "invite_code", "", "wx_openid", "", "u_created_time", now());
        return insert("user", "u_id", user);
    }

    public JSONObject userByPhone(String phone) {
        return find("user", "u_username", phone);
    }

    public JSONObject userById(String id) {
        return find("user", "u_id", id);
    }

    public JSONObject userByToken(String token) {
        return find("user", "token", token);
    }

    /** Logs the user in: a new token, the old one no longer answers. */
    public String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.put("token", token);
        return token;
    }

    /** What a login answers (SysLoginUser). */
    public JSONObject loginReply(JSONObject user) {
        return row("token", user.getString("token"), "uid", user.getString("u_id"),
                "roleid", user.getString("u_role_id"), "utel", user.getString("u_username"),
                "servername", "", "u_nickname", user.getString("u_nickname"));
    }

    // ---- SMS ----

    /** "Sends" a new code: kept as the phone's last code and printed, since no SMS can go out. */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub sms] code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public synchronized String lastSms(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the phone's last one; a code serves once. */
    public boolean checkSms(String phone, String code) {
        if (code != null && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    // ---- files ----

    /** Keeps an uploaded file; the answer is its URL relative to the server's base URL. */
    public String saveUpload(Req.Upload upload) throws IOException {
        String name = UUID.randomUUID().toString().replace("-", "") + "_"
                + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(uploadDir.resolve(name), upload.bytes);
        return UPLOAD + "/" + name;
    }

    // ---- wallet ----

    /**
     * Adds the amount (negative takes away) to the user's balance and writes a wallet record.
     * classify: 0 other, 1 withdrawal, 2 task payment, 3 reward received, 4 commission, 5 recharge.
     */
    public JSONObject addMoney(JSONObject user, BigDecimal amount, String classify, String memo, String paytype) {
        BigDecimal balance = new BigDecimal(user.getString("u_balance")).add(amount);
        if (balance.signum() < 0) {
            throw new StubServer.Fail("余额不足");
        }
        user.put("u_balance", balance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        String time = now();
        return insert("wallet_record", "b_id", row("b_user_id", user.getString("u_id"),
                "b_classify", classify, "b_moneys", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(),
                "b_memo", memo, "b_paytype", paytype, "b_symbol", amount.signum() < 0 ? "-" : "+",
                "b_created_time", time, "b_created_time_str", date(time)));
    }

    // ---- payment orders ----

    /**
     * An Alipay or WeChat Pay order: it stays unpaid, since no payment can be made here. When a
     * test marks it paid, onPaid runs with the order.
     */
    public JSONObject newOrder(JSONObject user, String amount, String paytype, String purpose, Consumer<JSONObject> paid) {
        JSONObject order = insert("order", "o_id", row("o_number", "SYS" + System.nanoTime(),
                "o_user_id", user.getString("u_id"), "o_amount", amount, "o_paytype", paytype,
                "o_purpose", purpose, "o_status", "0", "o_created_time", now()));
        onPaid.put(order.getString("o_number"), paid);
        return order;
    }

    /** For tests only: marks the order paid, as the payment service would have reported. */
    public synchronized void markPaid(String number) {
        JSONObject order = find("order", "o_number", number);
        if (order != null && "0".equals(order.getString("o_status"))) {
            order.put("o_status", "1");
            Consumer<JSONObject> paid = onPaid.remove(number);
            if (paid != null) {
                paid.accept(order);
            }
        }
    }

    /** Every table, for a test that looks at what was stored. */
    public Map<String, List<JSONObject>> tables() {
        return new LinkedHashMap<>(tables);
    }
}

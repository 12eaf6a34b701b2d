// Part of the stand-in backend server: the task (悬赏任务 / 接龙) endpoints of TaskService.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Tables: "task" (m_id; SysTask fields plus m_user_id, m_pay_status "0"/"1", m_share_count),
 * "task_claim" (l_id; l_user_id, l_mission_id and the SysTaskResult l_* fields), "task_type"
 * (c_id, c_category; seeded, "0" = 全部) and "task_config" (prepay rate, WeChat Pay merchant).
 *
 * m_status as the screens read it: "0" 待审核 (published, prepayment not paid yet), "1" 进行中,
 * "2" 已过期 (deadline day over), "3" 已完成 (a result won), "4" 未通过 (operator refusal; nothing here
 * sets it). A claim: l_submit "1" not submitted yet / "2" submitted; l_status "0" claimed, "1"
 * submitted, "2" refused, "3" resubmitted, "4" won; l_formula_submit "2" none / "1" posted;
 * l_formula_examine "0" pending, "1" passed, "2" refused.
 */
class TaskApi {
    private static final long DAY = 24L * 3600 * 1000;

    private final Store store;
    private final String baseUrl;

    private TaskApi(StubServer server) {
        store = server.store;
        baseUrl = server.url();
    }

    static void register(StubServer server) {
        new TaskApi(server).routes(server);
    }

    private void routes(StubServer server) {
        seed();

        server.on("v1/Misstypes/", req -> StubServer.ok(copies(store.table("task_type"))));

        server.on("v1/Missgetprepay/", req -> {
            String total = req.param("total_amount");
            BigDecimal prepay = total == null || total.trim().isEmpty() ? BigDecimal.ZERO : prepayOf(amount(total));
            return StubServer.ok(Store.row("prepay", money(prepay)));
        });

        // Home page: the newest published tasks of a category.
        server.on("v1/misshome/", req -> {
            JSONObject me = req.userOrNull();
            return StubServer.ok(taskViews(Store.page(publicTasks(req.param("categoryid"), null), 0, 7), me));
        });

        // List by category ("catid") and search ("title") share the path.
        server.on("v1/missionlist/", req -> {
            JSONObject me = req.userOrNull();
            String title = req.param("title");
            List<JSONObject> rows = title != null ? publicTasks(null, title) : publicTasks(req.param("catid"), null);
            return StubServer.ok(Store.row("info", taskViews(Store.page(rows,
                    req.intParam("liststart", 0), req.intParam("listrows", 0)), me)));
        });

        server.on("v1/missionInfoq/", req -> {
            JSONObject me = req.userOrNull();
            JSONObject task = task(req.param("mid"));
            if ("0".equals(task.getString("m_status")) && !mine(task, me)) {
                throw new StubServer.Fail("任务不存在");
            }
            return StubServer.ok(taskView(task, me));
        });

        server.on("v1/missaddyf/", req -> {
            JSONObject me = req.user();
            String type = need(req, "category_id", "请选择任务类型");
            if ("0".equals(type) || store.find("task_type", "c_id", type) == null) {
                throw new StubServer.Fail("请选择任务类型");
            }
            String title = need(req, "title", "请填写任务名称");
            String description = need(req, "description", "请填写任务描述");
            BigDecimal total = amount(need(req, "total_amount", "请填写酬金"));
            if (total.signum() <= 0) {
                throw new StubServer.Fail("酬金须大于0");
            }
            long stop;
            try {
                stop = Long.parseLong(need(req, "stop_time", "请选择截止时间").trim());
            } catch (NumberFormatException e) {
                throw new StubServer.Fail("截止时间有误");
            }
            if (stop + DAY <= System.currentTimeMillis()) {
                throw new StubServer.Fail("截止时间不能早于今天");
            }
            BigDecimal prepay = prepayOf(total);
            JSONObject task = Store.row("m_user_id", me.getString("u_id"), "fenleiId", type,
                    "m_title", title, "m_description", description,
                    "m_fengwei", text(req, "fengwei"), "m_xingtai", text(req, "xingtai"),
                    "m_geige", text(req, "guige"), "m_baozhuang", text(req, "baozhuang"),
                    "m_gongyi", text(req, "gongyi"), "m_chengben", text(req, "chengben"),
                    "m_duibiao", text(req, "duibiao"), "m_yangpin", text(req, "yangpin"),
                    "m_other", text(req, "other"), "m_total_amount", money(total),
                    "m_prepay", money(prepay), "m_payed", "0.00", "m_residue", money(total),
                    "m_status", "0", "m_pay_status", "0", "m_rejected_reason", "", "m_image", "",
                    "m_stop_time", String.valueOf(stop), "m_created_time", Store.now(), "m_share_count", 0);
            store.insert("task", "m_id", task);
            task.put("m_number", "RW" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                    + String.format("%04d", Integer.parseInt(task.getString("m_id"))));
            return StubServer.ok(Store.row("moneys", money(prepay), "number", task.getString("m_number"),
                    "id", task.getString("m_id")));
        });

        // Pays what the task owes next: the prepayment, then the rest of the reward.
        // paytype "3" balance (paid at once), "2" Alipay, "1" WeChat Pay (orders stay unpaid).
        server.on("v1/dopay/", req -> {
            JSONObject me = req.user();
            JSONObject task = store.find("task", "m_number", need(req, "number", "缺少任务编号"));
            if (task == null) {
                throw new StubServer.Fail("任务不存在");
            }
            if (!mine(task, me)) {
                throw new StubServer.Fail("只能为自己发布的任务付款");
            }
            if ("3".equals(task.getString("m_status"))) {
                throw new StubServer.Fail("该任务已完成");
            }
            boolean prepayStage = "0".equals(task.getString("m_pay_status"));
            if (prepayStage && Long.parseLong(task.getString("m_stop_time")) + DAY <= System.currentTimeMillis()) {
                throw new StubServer.Fail("任务已过截止时间，请重新发布");
            }
            BigDecimal owed = new BigDecimal(task.getString(prepayStage ? "m_prepay" : "m_residue"));
            if (owed.signum() <= 0) {
                throw new StubServer.Fail("该任务酬金已付清");
            }
            String moneys = req.param("moneys");
            if (moneys != null && !moneys.trim().isEmpty() && amount(moneys).compareTo(owed) != 0) {
                throw new StubServer.Fail("支付金额与应付金额不符");
            }
            String stage = prepayStage ? "prepay" : "rest";
            String memo = (prepayStage ? "任务预付款：" : "任务剩余酬金：") + task.getString("m_title");
            String paytype = req.need("paytype");
            if ("3".equals(paytype)) {
                store.addMoney(me, owed.negate(), "2", memo, "3");
                paid(task, stage);
                return StubServer.ok(money(owed));
            }
            if (!"1".equals(paytype) && !"2".equals(paytype)) {
                throw new StubServer.Fail("不支持的支付方式");
            }
            String taskId = task.getString("m_id");
            JSONObject order = store.newOrder(me, money(owed), paytype, "task_" + stage + ":" + taskId, o -> {
                JSONObject t = store.find("task", "m_id", taskId);
                boolean due = "prepay".equals(stage) ? "0".equals(t.getString("m_pay_status"))
                        : "1".equals(t.getString("m_pay_status")) && new BigDecimal(t.getString("m_residue")).signum() > 0;
                if (due) {
                    paid(t, stage);
                } else { // paid twice: the second payment goes to the wallet
                    JSONObject payer = store.userById(o.getString("o_user_id"));
                    store.addMoney(payer, new BigDecimal(o.getString("o_amount")), "0", "重复支付退回：" + memo, paytype);
                }
            });
            if ("2".equals(paytype)) {
                // Alipay's app payment expects a signed order string that carries app_id, method,
                // biz_content and sign. This one holds only three plain fields, with the subject
                // unencoded and no signature, so the Alipay SDK would not accept it.
                return StubServer.ok("out_trade_no=" + order.getString("o_number") + "&total_amount="
                        + order.getString("o_amount") + "&subject=" + memo);
            }
            JSONObject config = store.table("task_config").get(0);
            // WeChat Pay issues the prepayid from its own unified order call. Here it is the local
            // order number, and the request has no package field, which WeChat Pay's app payment
            // requires.
            JSONObject wx = Store.row("appid", config.getString("wx_appid"), "partnerid", config.getString("wx_partnerid"),
                    "prepayid", order.getString("o_number"), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay signs this request with an MD5 over the key=value pairs sorted by key,
            // joined with &, and followed by the merchant's API key. This sign is an MD5 of the
            // bare values in a fixed order with no key, so WeChat would reject it.
            wx.put("sign", md5(wx.getString("appid") + wx.getString("partnerid") + wx.getString("prepayid")
                    + wx.getString("noncestr") + wx.getString("timestamp")));
            return StubServer.ok(wx);
        });

        server.on("v1/ledmission/", req -> {
            JSONObject me = req.user();
            JSONObject task = store.find("task", "m_id", req.param("missionid"));
            if (task == null) {
                task = store.find("task", "m_number", req.param("missionnumber"));
            }
            if (task == null) {
                throw new StubServer.Fail("任务不存在");
            }
            expire(task);
            if (!"1".equals(task.getString("m_status"))) {
                throw new StubServer.Fail("任务不在进行中，无法领取");
            }
            if (mine(task, me)) {
                throw new StubServer.Fail("不能领取自己发布的任务");
            }
            if ("0".equals(me.getString("u_role_id")) || !"1".equals(me.getString("ac_allow"))) {
                throw new StubServer.Fail("请先完成认证");
            }
            if (claimOf(task, me) != null) {
                throw new StubServer.Fail("您已领取过该任务");
            }
            JSONObject claim = Store.row("l_user_id", me.getString("u_id"), "l_mission_id", task.getString("m_id"),
                    "l_mission_number", task.getString("m_number"), "l_status", "0", "l_submit", "1",
                    "l_formula_submit", "2", "l_formula_examine", "0", "l_images", "", "l_formula_images", "",
                    "l_description", "", "l_price", "", "l_reason", "", "l_formula", new JSONArray(),
                    "l_created_time", Store.now(), "l_submit_time", "");
            store.insert("task_claim", "l_id", claim);
            claim.put("l_number", "CG" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                    + String.format("%04d", Integer.parseInt(claim.getString("l_id"))));
            return StubServer.ok(resultView(claim));
        });

        // A result (type "1": description, price, pictures "image[]") or, after winning, the
        // ingredients (type "2": "formula[]"); both name the claim by its number "lednumber".
        server.on("v1/submission/", req -> {
            JSONObject me = req.user();
            JSONObject claim = claimByNumber(need(req, "lednumber", "缺少成果编号"), me);
            if (!me.getString("u_id").equals(claim.getString("l_user_id"))) {
                throw new StubServer.Fail("只能提交自己领取的任务");
            }
            String type = req.param("type");
            if ("2".equals(type) || (type == null && req.files().isEmpty())) {
                return StubServer.ok(postFormula(req, claim));
            }
            JSONObject task = expire(store.find("task", "m_id", claim.getString("l_mission_id")));
            String status = claim.getString("l_status");
            if ("1".equals(status) || "3".equals(status)) {
                throw new StubServer.Fail("成果已提交，请等待审核");
            }
            if ("4".equals(status)) {
                throw new StubServer.Fail("该成果已中标");
            }
            if (!"1".equals(task.getString("m_status"))) {
                throw new StubServer.Fail("任务已结束，无法提交成果");
            }
            List<Req.Upload> files = req.files();
            if (files.isEmpty()) {
                throw new StubServer.Fail("请至少上传一张样品图片");
            }
            if (files.size() > 2) {
                throw new StubServer.Fail("最多上传两张样品图片");
            }
            String description = need(req, "description", "请填写任务描述/性能");
            String price = need(req, "l_price", "请填写成本");
            List<String> urls = new ArrayList<>();
            for (Req.Upload file : files) {
                urls.add(baseUrl + store.saveUpload(file)); // the result screen loads them as they are
            }
            claim.put("l_images", String.join("|", urls));
            claim.put("l_description", description);
            claim.put("l_price", price);
            List<String> formula = formula(req);
            if (!formula.isEmpty()) {
                claim.put("l_formula", new JSONArray(new ArrayList<>(formula)));
            }
            claim.put("l_status", "0".equals(status) ? "1" : "3");
            claim.put("l_reason", "");
            claim.put("l_submit", "2");
            claim.put("l_submit_time", Store.now());
            return StubServer.ok(claim.getString("l_id"));
        });

        // Results submitted for a task (by its number), for its publisher.
        server.on("v1/missdownled/", req -> {
            JSONObject me = req.user();
            JSONObject task = store.find("task", "m_number", need(req, "number", "缺少任务编号"));
            if (task == null) {
                throw new StubServer.Fail("任务不存在");
            }
            if (!mine(task, me)) {
                throw new StubServer.Fail("只有发布者可以查看成果");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : store.where("task_claim", "l_mission_id", task.getString("m_id"))) {
                if ("2".equals(c.getString("l_submit"))) {
                    rows.add(c);
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(b.getString("l_submit_time")), Long.parseLong(a.getString("l_submit_time"))));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : Store.page(rows, req.intParam("liststart", 0), req.intParam("listrows", 0))) {
                out.add(resultView(c));
            }
            return StubServer.ok(Store.row("info", out));
        });

        server.on("v1/missionledinfo/", req -> {
            JSONObject me = req.user();
            JSONObject claim = claim(req.param("lid"));
            JSONObject task = store.find("task", "m_id", claim.getString("l_mission_id"));
            if (!me.getString("u_id").equals(claim.getString("l_user_id")) && !mine(task, me)) {
                throw new StubServer.Fail("无权查看该成果");
            }
            return StubServer.ok(Store.row("data", resultView(claim)));
        });

        // Accepts a result: it wins, the task is done and its reward goes to the taker's wallet.
        server.on("v1/suremiss/", req -> {
            JSONObject claim = reviewable(req);
            JSONObject task = store.find("task", "m_id", claim.getString("l_mission_id"));
            if ("3".equals(task.getString("m_status"))) {
                throw new StubServer.Fail("该任务已有中标成果");
            }
            if (!"1".equals(task.getString("m_pay_status")) || new BigDecimal(task.getString("m_residue")).signum() > 0) {
                throw new StubServer.Fail("请先支付剩余酬金");
            }
            store.addMoney(store.userById(claim.getString("l_user_id")), new BigDecimal(task.getString("m_total_amount")),
                    "3", "任务中标酬金：" + task.getString("m_title"), "0");
            claim.put("l_status", "4");
            claim.put("l_formula_submit", "2");
            claim.put("l_formula_examine", "0");
            task.put("m_status", "3");
            task.put("m_win_lid", claim.getString("l_id"));
            return StubServer.ok("成功");
        });

        // Refuses a result; the app sends no reason, one may come as "l_reason".
        server.on("v1/surenomiss/", req -> {
            JSONObject claim = reviewable(req);
            String reason = req.param("l_reason");
            claim.put("l_status", "2");
            claim.put("l_reason", reason == null || reason.trim().isEmpty() ? "发布者对成果不满意" : reason.trim());
            return StubServer.ok("成功");
        });

        // The publisher reviews the winner's ingredients: examine "1" passes, "2" refuses with l_reason.
        server.on("v1/examineformula/", req -> {
            JSONObject me = req.user();
            JSONObject claim = claimByNumber(need(req, "lednumber", "缺少成果编号"), null);
            JSONObject task = store.find("task", "m_id", claim.getString("l_mission_id"));
            if (!mine(task, me)) {
                throw new StubServer.Fail("只有发布者可以审核配方");
            }
            if (!"1".equals(claim.getString("l_formula_submit")) || !"0".equals(claim.getString("l_formula_examine"))) {
                throw new StubServer.Fail("没有待审核的配方");
            }
            String examine = need(req, "examine", "缺少审核结果");
            if ("2".equals(examine)) {
                claim.put("l_reason", need(req, "l_reason", "请输入原因"));
            } else if (!"1".equals(examine)) {
                throw new StubServer.Fail("审核结果有误");
            }
            claim.put("l_formula_examine", examine);
            return StubServer.ok("成功");
        });

        // Claimed tasks of the user: status "1" not submitted yet, "2" submitted; "page" is the page index.
        server.on("v1/taska/", req -> {
            JSONObject me = req.user();
            String submit = "2".equals(req.param("status")) ? "2" : "1";
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : store.where("task_claim", "l_user_id", me.getString("u_id"))) {
                if (submit.equals(c.getString("l_submit"))) {
                    rows.add(c);
                }
            }
            Collections.reverse(rows);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : Store.page(rows, req.intParam("page", 0), req.intParam("listrows", 0))) {
                JSONObject task = expire(store.find("task", "m_id", c.getString("l_mission_id")));
                JSONObject view = resultView(c);
                view.put("m_title", task.getString("m_title"));
                view.put("m_total_amount", task.getString("m_total_amount"));
                view.put("m_image", task.getString("m_image"));
                out.add(view);
            }
            return StubServer.ok(Store.row("info", out));
        });

        // Tasks the user published; status "" for all, else the m_status.
        server.on("v1/myselfsend/", req -> {
            JSONObject me = req.user();
            String status = req.param("status");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : store.where("task", "m_user_id", me.getString("u_id"))) {
                expire(t);
                if (status == null || status.isEmpty() || status.equals(t.getString("m_status"))) {
                    rows.add(t);
                }
            }
            newest(rows);
            return StubServer.ok(Store.row("info", taskViews(Store.page(rows,
                    req.intParam("liststart", 0), req.intParam("listrows", 0)), me)));
        });

        server.on("v1/missshare/", req -> {
            JSONObject task = task(req.param("mid"));
            task.put("m_share_count", task.getIntValue("m_share_count") + 1);
            return StubServer.ok(Store.row("url", baseUrl + "share/task?id=" + task.getString("m_id")
                    + "&status=" + task.getString("m_status"), "title", task.getString("m_title"),
                    "image", task.getString("m_image")));
        });

        // Publishes an expired task again: in progress, with as long a deadline as it first had.
        server.on("v1/missagain/", req -> {
            JSONObject me = req.user();
            JSONObject task = task(req.param("mid"));
            if (!mine(task, me)) {
                throw new StubServer.Fail("只能再次发布自己的任务");
            }
            if (!"2".equals(task.getString("m_status"))) {
                throw new StubServer.Fail("只有已过期的任务可以再次发布");
            }
            long span = Math.max(15 * DAY, Long.parseLong(task.getString("m_stop_time")) - Long.parseLong(task.getString("m_created_time")));
            long now = System.currentTimeMillis();
            task.put("m_created_time", String.valueOf(now));
            task.put("m_stop_time", String.valueOf(now + span));
            task.put("m_status", "1");
            return StubServer.ok(task.getString("m_id"));
        });
    }

    private void seed() {
        String[][] types = {{"0", "全部"}, {"1", "饮料"}, {"2", "烘焙食品"}, {"3", "调味品"}};
        for (String[] t : types) {
            store.table("task_type").add(Store.row("c_id", t[0], "c_category", t[1]));
        }
        store.table("task_config").add(Store.row("prepay_rate", "0.30",
                "wx_appid", "YOUR_WX_APP_ID", "wx_partnerid", "1900000000"));
    }

    // ---- tasks ----

    /** Moves a task in progress past its deadline day to 已过期. */
    private JSONObject expire(JSONObject task) {
        if ("1".equals(task.getString("m_status"))
                && Long.parseLong(task.getString("m_stop_time")) + DAY <= System.currentTimeMillis()) {
            task.put("m_status", "2");
        }
        return task;
    }

    private JSONObject task(String id) {
        JSONObject task = store.find("task", "m_id", id);
        if (task == null) {
            throw new StubServer.Fail("任务不存在");
        }
        return expire(task);
    }

    private static boolean mine(JSONObject task, JSONObject user) {
        return user != null && user.getString("u_id").equals(task.getString("m_user_id"));
    }

    /** Published tasks others may see (in progress, expired, done), newest first. */
    private List<JSONObject> publicTasks(String category, String search) {
        String text = search == null ? "" : search.trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : store.table("task")) {
            String status = expire(t).getString("m_status");
            if (("1".equals(status) || "2".equals(status) || "3".equals(status))
                    && (category == null || category.isEmpty() || "0".equals(category) || category.equals(t.getString("fenleiId")))
                    && (text.isEmpty() || t.getString("m_title").contains(text) || t.getString("m_description").contains(text))) {
                rows.add(t);
            }
        }
        return newest(rows);
    }

    /** Newest first by m_created_time (a task published again moves up; later rows first on a tie). */
    private static List<JSONObject> newest(List<JSONObject> tasks) {
        Collections.reverse(tasks); // the sort is stable
        tasks.sort((a, b) -> Long.compare(Long.parseLong(b.getString("m_created_time")), Long.parseLong(a.getString("m_created_time"))));
        return tasks;
    }

    private List<JSONObject> taskViews(List<JSONObject> tasks, JSONObject me) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : tasks) {
            out.add(taskView(t, me));
        }
        return out;
    }

    /** SysTask: the row, whether the user claimed it, and the publisher with the mailing address. */
    private JSONObject taskView(JSONObject task, JSONObject me) {
        JSONObject view = new JSONObject(true);
        view.putAll(task);
        view.remove("m_user_id");
        JSONObject publisher = store.userById(task.getString("m_user_id"));
        view.put("l_user_receive_status", me != null && claimOf(task, me) != null);
        view.put("userinfo", Store.row("u_username", publisher.getString("u_username"),
                "u_nickname", publisher.getString("u_nickname"), "u_headimg", publisher.getString("u_headimg")));
        JSONObject address = null;
        for (JSONObject a : store.where("address", "s_user_id", publisher.getString("u_id"))) {
            if (address == null || "1".equals(a.getString("s_default"))) {
                address = a;
            }
        }
        view.put("m_u_name", address != null && notEmpty(address.getString("s_name")) ? address.getString("s_name") : publisher.getString("u_nickname"));
        view.put("m_u_tel", address != null && notEmpty(address.getString("s_tel")) ? address.getString("s_tel") : publisher.getString("u_username"));
        if (address != null) {
            view.put("m_u_address", address.getString("s_address"));
        }
        return view;
    }

    private void paid(JSONObject task, String stage) {
        if ("prepay".equals(stage)) {
            task.put("m_pay_status", "1");
            task.put("m_payed", task.getString("m_prepay"));
            task.put("m_residue", money(new BigDecimal(task.getString("m_total_amount")).subtract(new BigDecimal(task.getString("m_prepay")))));
            if ("0".equals(task.getString("m_status"))) {
                task.put("m_status", "1");
            }
            expire(task);
        } else {
            task.put("m_payed", task.getString("m_total_amount"));
            task.put("m_residue", "0.00");
        }
    }

    // ---- claims and results ----

    private JSONObject claimOf(JSONObject task, JSONObject user) {
        for (JSONObject c : store.where("task_claim", "l_mission_id", task.getString("m_id"))) {
            if (user.getString("u_id").equals(c.getString("l_user_id"))) {
                return c;
            }
        }
        return null;
    }

    private JSONObject claim(String lid) {
        JSONObject claim = store.find("task_claim", "l_id", lid);
        if (claim == null) {
            throw new StubServer.Fail("成果不存在");
        }
        return claim;
    }

    /** A claim by its own number or, from a screen that sends the task number, the user's claim of that task. */
    private JSONObject claimByNumber(String number, JSONObject me) {
        JSONObject claim = store.find("task_claim", "l_number", number);
        if (claim == null && me != null) {
            JSONObject task = store.find("task", "m_number", number);
            claim = task == null ? null : claimOf(task, me);
        }
        if (claim == null) {
            throw new StubServer.Fail("成果不存在");
        }
        return claim;
    }

    /** The claim of "lid" when the user published its task and the result waits for review. */
    private JSONObject reviewable(Req req) {
        JSONObject me = req.user();
        JSONObject claim = claim(req.param("lid"));
        if (!mine(store.find("task", "m_id", claim.getString("l_mission_id")), me)) {
            throw new StubServer.Fail("只有发布者可以审核成果");
        }
        if (!"1".equals(claim.getString("l_status")) && !"3".equals(claim.getString("l_status"))) {
            throw new StubServer.Fail("该成果不在待审核状态");
        }
        return claim;
    }

    /** SysTaskResult: the claim with the task's state and the taker's name and picture. */
    private JSONObject resultView(JSONObject claim) {
        JSONObject view = new JSONObject(true);
        view.putAll(claim);
        JSONObject task = expire(store.find("task", "m_id", claim.getString("l_mission_id")));
        JSONObject taker = store.userById(claim.getString("l_user_id"));
        view.put("l_mission_status", task.getString("m_status"));
        view.put("u_nickname", taker.getString("u_nickname"));
        view.put("u_headimg", taker.getString("u_headimg"));
        return view;
    }

    private String postFormula(Req req, JSONObject claim) {
        if (!"4".equals(claim.getString("l_status"))) {
            throw new StubServer.Fail("成果中标后才能提交配方");
        }
        if ("1".equals(claim.getString("l_formula_submit"))) {
            if ("0".equals(claim.getString("l_formula_examine"))) {
                throw new StubServer.Fail("配方待审核，请勿重复提交");
            }
            if ("1".equals(claim.getString("l_formula_examine"))) {
                throw new StubServer.Fail("配方已通过审核");
            }
        }
        List<String> formula = formula(req);
        if (formula.isEmpty()) {
            throw new StubServer.Fail("请填写配料");
        }
        claim.put("l_formula", new JSONArray(new ArrayList<>(formula)));
        claim.put("l_formula_submit", "1");
        claim.put("l_formula_examine", "0");
        claim.put("l_formula_time", Store.now());
        return claim.getString("l_id");
    }

    /** The "formula[]" values; multipart parts arrive JSON-quoted (the app's fastjson converter). */
    private static List<String> formula(Req req) {
        List<String> out = new ArrayList<>();
        for (String f : req.params("formula[]")) {
            if (f != null && f.length() >= 2 && f.startsWith("\"") && f.endsWith("\"")) {
                f = f.substring(1, f.length() - 1);
            }
            if (f != null && !f.trim().isEmpty()) {
                out.add(f);
            }
        }
        return out;
    }

    // ---- small helpers ----

    private BigDecimal prepayOf(BigDecimal total) {
        return total.multiply(new BigDecimal(store.table("task_config").get(0).getString("prepay_rate")))
                .setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("请输入正确的金额");
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String need(Req req, String name, String message) {
        String value = req.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.Fail(message);
        }
        return value.trim();
    }

    private static String text(Req req, String name) {
        String value = req.param(name);
        return value == null ? "" : value.trim();
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static List<JSONObject> copies(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            JSONObject c = new JSONObject(true);
            c.putAll(r);
            out.add(c);
        }
        return out;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

package stubserver;

import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in backend server: the sources (原料) endpoints of SourcesService — the
 * category tree, the published sources, pay types and the inquiries (询单 / 询价) — plus the home
 * banners of IndexService and the events (活动) of HuoDongService.
 *
 * Tables: "source_category" (c_id), "pay_type" (pm_id), "sources" (r_id, also kept as s_id;
 * publisher s_user_id), "inquiry" (s_id), "banner" (ad_id), "activity" (at_id),
 * "activity_signup" (e_id). Source status: 1 pending review, 2 approved, 3 refused.
 * Inquiry status: 1 no reply, 2 in progress, 3 done, 4 paid, 5 refused.
 */
class SourcesApi {

    static final String CERTIFY = "抱歉！需要认证成为食品企业、原料企业和研发工程师会员，才能发布原料！！";

    static void register(StubServer server) {
        Store store = server.store;
        seed(store);

        // ---- categories and pay types ----

        server.on("v1/shopcatido/", req -> StubServer.ok(children(store, "0")));

        server.on("v1/shopcatidn/", req -> StubServer.ok(children(store, req.need("pid"))));

        // Not wrapped in BaseModel: the first level, the second level under the first top
        // category (fid) and, paged under "info", the third level under its first child (sid).
        server.on("v1/categorymall/", req -> {
            JSONObject shop = Store.row("fid", "", "sid", "");
            List<JSONObject> first = children(store, "0");
            List<JSONObject> second = first.isEmpty() ? new ArrayList<>() : children(store, first.get(0).getString("c_id"));
            List<JSONObject> third = second.isEmpty() ? new ArrayList<>() : children(store, second.get(0).getString("c_id"));
            if (!first.isEmpty()) {
                shop.put("fid", first.get(0).getString("c_id"));
            }
            if (!second.isEmpty()) {
                shop.put("sid", second.get(0).getString("c_id"));
            }
            shop.put("first", first);
            shop.put("second", second);
            shop.put("third", Store.row("info", third));
            return shop;
        });

        server.on("v1/paymethod/", req -> StubServer.ok(store.table("pay_type")));

        // ---- published sources ----

        server.on("v1/getproductlist/", req -> {
            Set<String> cats = subtree(store, req.need("catid"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject s : visibleSources(store)) {
                if (cats.contains(s.getString("r_category_id"))) {
                    rows.add(view(store, s, false));
                }
            }
            return StubServer.ok(Store.row("info", Store.page(rows, req.intParam("liststart", 0), req.intParam("listrows", 10))));
        });

        // Home: the newest sources under one top category (rid), at most 10.
        server.on("v1/rowmathome/", req -> {
            String rid = req.param("rid");
            Set<String> cats = rid == null || rid.isEmpty() ? null : subtree(store, rid);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject s : visibleSources(store)) {
                if (rows.size() < 10 && (cats == null || cats.contains(s.getString("r_category_id")))) {
                    rows.add(view(store, s, false));
                }
            }
            return StubServer.ok(Store.row("data", rows));
        });

        // type 0: newest first (综合排序); type 1: most inquired first (销量排序).
        server.on("v1/categorysearch/", req -> {
            String key = req.param("keyword") == null ? "" : req.param("keyword").trim().toLowerCase();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject s : visibleSources(store)) {
                String text = (s.getString("r_productname") + " " + s.getString("r_name") + " "
                        + s.getString("r_product_description") + " " + s.getString("r_usefield") + " "
                        + categoryName(store, s.getString("r_category_id"))).toLowerCase();
                if (key.isEmpty() || text.contains(key)) {
                    rows.add(s);
                }
            }
            if (req.intParam("type", 0) == 1) {
                rows.sort((a, b) -> inquiries(store, b) - inquiries(store, a));
            }
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject s : Store.page(rows, req.intParam("liststart", 0), req.intParam("listrows", 10))) {
                page.add(view(store, s, false));
            }
            return StubServer.ok(Store.row("data", page));
        });

        server.on("v1/categorydetails/", req -> {
            JSONObject user = req.userOrNull();
            JSONObject s = store.find("sources", "r_id", req.need("rid"));
            if (s == null || ("3".equals(s.getString("r_status")) && !owns(user, s))) {
                throw new StubServer.Fail("该原料不存在或已删除");
            }
            return StubServer.ok(view(store, s, true));
        });

        server.on("v1/rowmateadd/", req -> {
            JSONObject user = req.user();
            if ("0".equals(user.getString("u_role_id")) || !"1".equals(user.getString("ac_allow"))) {
                throw new StubServer.Fail(CERTIFY);
            }
            JSONObject s = Store.row("s_user_id", user.getString("u_id"), "r_status", "1", "r_rejected_reason", "",
                    "r_created_time", Store.now(), "r_product_images", "", "r_jishudocument", "");
            fill(store, req, s, true);
            String images = uploads(store, req, "image[]");
            if (images.isEmpty()) {
                throw new StubServer.Fail("请上传产品图片");
            }
            s.put("r_product_images", images);
            s.put("r_jishudocument", uploads(store, req, "docum[]"));
            store.insert("sources", "r_id", s);
            s.put("s_id", s.getString("r_id"));
            return StubServer.ok(s.getString("r_id"));
        });

        // Edit: the app sends every picture again (server ones downloaded first), so the uploaded
        // ones replace the stored lists. A changed source goes back to review.
        server.on("v1/rowmateupdateq/", req -> {
            JSONObject s = ownSource(store, req.user(), req.need("rid"));
            JSONObject edited = new JSONObject(true);
            edited.putAll(s);
            fill(store, req, edited, false); // checks everything before the stored row changes
            String images = uploads(store, req, "image[]");
            if (!images.isEmpty()) {
                edited.put("r_product_images", images);
            }
            edited.put("r_jishudocument", uploads(store, req, "docum[]"));
            edited.put("r_status", "1");
            edited.put("r_rejected_reason", "");
            s.putAll(edited);
            return StubServer.ok(s.getString("r_id"));
        });

        server.on("v1/rowmatedeleteq/", req -> {
            JSONObject s = ownSource(store, req.user(), req.need("rid"));
            store.table("sources").remove(s);
            return StubServer.ok("删除成功");
        });

        // Mine: the user's sources in one status (1 pending, 2 approved, 3 refused).
        server.on("v1/rowmatemysend/", req -> {
            JSONObject user = req.user();
            String status = value(req, "status");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject s : newestFirst(store.where("sources", "s_user_id", user.getString("u_id")))) {
                if (status == null || status.equals(s.getString("r_status"))) {
                    rows.add(view(store, s, false));
                }
            }
            List<JSONObject> page = Store.page(rows, req.intParam("liststart", 0), req.intParam("listrows", 10));
            for (JSONObject s : page) {
                // MineSourcesAdapter shows BASE_URL + r_product_images as one picture.
                s.put("r_product_images", s.getString("r_product_images").split("\\|")[0]);
            }
            return StubServer.ok(Store.row("info", page));
        });

        // ---- tasks and inquiries ----

        // The tasks the user (by phone, else by token) published and that are not terminated.
        server.on("v1/selectmission/", req -> {
            String tel = value(req, "usertel");
            JSONObject user = tel == null ? req.user() : store.userByPhone(tel);
            if (user == null) {
                throw new StubServer.Fail("用户不存在");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : newestFirst(store.where("task", "m_user_id", user.getString("u_id")))) {
                if (!"4".equals(t.getString("m_status"))) {
                    rows.add(t);
                }
            }
            return StubServer.ok(rows);
        });

        // 询单: an inquiry on one source.
        server.on("v1/categorysurep/", req -> {
            JSONObject user = certified(req.user());
            JSONObject s = store.find("sources", "r_id", req.need("s_rowmate_id"));
            if (s == null || "3".equals(s.getString("r_status"))) {
                throw new StubServer.Fail("该原料不存在或已删除");
            }
            if (owns(user, s)) {
                throw new StubServer.Fail("不能对自己发布的原料询单");
            }
            JSONObject q = inquiry(store, req, user, "s_number", "s_price", "s_cycle", "s_paymethod_id", "s_address_id",
                    "s_name", "s_tel", "s_company");
            String mission = value(req, "s_mission_id");
            if (mission != null) {
                JSONObject task = store.find("task", "m_id", mission);
                if (task == null || !user.getString("u_id").equals(task.getString("m_user_id"))) {
                    throw new StubServer.Fail("所选任务不存在");
                }
                q.put("s_mission_id", mission);
                q.put("s_mission_number", value(req, "s_mission_number"));
            }
            q.put("s_kind", "xundan");
            q.put("s_rowmate_id", s.getString("r_id"));
            q.put("s_rowmate_number", s.getString("r_number"));
            q.put("s_owner_id", s.getString("s_user_id"));
            q.put("m_title", s.getString("r_productname"));
            q.put("s_company_out", s.getString("r_name"));
            q.put("r_product_images", s.getString("r_product_images").split("\\|")[0]);
            store.insert("inquiry", "s_id", q);
            return StubServer.ok(q.getString("s_id"));
        });

        // 询价 (帮我找): a request for a product of a category that is not picked from the list.
        server.on("v1/categorysureh/", req -> {
            JSONObject user = certified(req.user());
            String cid = req.need("category_id");
            JSONObject cat = store.find("source_category", "c_id", cid);
            if (cat == null) {
                throw new StubServer.Fail("请选择原料分类");
            }
            JSONObject q = inquiry(store, req, user, "number", "price", "cycle", "paymethod_id", "address_id",
                    "name", "tel", "company");
            q.put("s_kind", "xunjia");
            q.put("s_category_id", cid);
            q.put("m_title", req.need("description"));
            q.put("s_company_out", value(req, "company_out") == null ? "" : value(req, "company_out"));
            q.put("r_product_images", cat.getString("c_ico"));
            store.insert("inquiry", "s_id", q);
            return StubServer.ok(q.getString("s_id"));
        });

        // Mine: the tabs send "[0]".."[4]" for 未回复, 未通过, 进行中, 已付, 已完成.
        server.on("v1/alist/", req -> {
            JSONObject user = req.user();
            String status = value(req, "status");
            String[] tabs = {"1", "5", "2", "4", "3"};
            if (status != null && status.matches("\\[[0-4]]")) {
                status = tabs[status.charAt(1) - '0'];
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject q : newestFirst(store.where("inquiry", "s_user_id", user.getString("u_id")))) {
                if (status == null || status.equals(q.getString("s_status"))) {
                    rows.add(q);
                }
            }
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject q : Store.page(rows, req.intParam("liststart", 0), req.intParam("listrows", 10))) {
                page.add(inquiryView(store, q));
            }
            return StubServer.ok(Store.row("info", page));
        });

        server.on("v1/adetails/", req -> {
            JSONObject user = req.user();
            JSONObject q = store.find("inquiry", "s_id", req.need("sid"));
            if (q == null || !(user.getString("u_id").equals(q.getString("s_user_id"))
                    || user.getString("u_id").equals(q.getString("s_owner_id")))) {
                throw new StubServer.Fail("询单不存在");
            }
            return StubServer.ok(inquiryView(store, q));
        });

        // ---- banners ----

        server.on("v1/indexbanner/", req -> StubServer.ok(store.table("banner")));

        // ---- events ----

        server.on("v1/activelist/", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : newestFirst(store.table("activity"))) {
                rows.add(activityView(a));
            }
            return StubServer.ok(Store.row("info", Store.page(rows, req.intParam("liststart", 0), req.intParam("listrows", 10))));
        });

        server.on("v1/activeinfo/", req -> {
            JSONObject a = activity(store, req.need("aid"));
            a.put("at_views", String.valueOf(a.getIntValue("at_views") + 1));
            return StubServer.ok(activityView(a));
        });

        server.on("v1/activeshare/", req -> {
            JSONObject a = activity(store, req.need("aid"));
            a.put("at_shares", String.valueOf(a.getIntValue("at_shares") + 1));
            return StubServer.ok(Store.row("url", server.url() + "share/activity?id=" + a.getString("at_id"),
                    "title", a.getString("at_title"), "content", a.getString("at_summary")));
        });

        // Home: the events still open, newest first, at most 3.
        server.on("v1/activetj/", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : newestFirst(store.table("activity"))) {
                if (rows.size() < 3 && !ended(a)) {
                    rows.add(activityView(a));
                }
            }
            return StubServer.ok(rows);
        });

        // Mine: the events the user (by phone "utrl", else by token) signed up for, as
        // id/title/content/created_time (the sign-up time) rows.
        server.on("v1/actives/", req -> {
            String tel = value(req, "utrl");
            JSONObject user = tel == null ? req.userOrNull() : store.userByPhone(tel);
            List<JSONObject> rows = new ArrayList<>();
            if (user != null) {
                for (JSONObject e : newestFirst(store.where("activity_signup", "e_user_id", user.getString("u_id")))) {
                    JSONObject a = store.find("activity", "at_id", e.getString("e_activity_id"));
                    if (a != null) {
                        JSONObject row = activityView(a);
                        row.put("created_time", e.getString("e_created_time"));
                        rows.add(row);
                    }
                }
            }
            return StubServer.ok(Store.row("data", Store.page(rows, req.intParam("liststart", 0), req.intParam("listrows", 10))));
        });

        server.on("v1/activebm/", req -> {
            JSONObject user = req.user();
            JSONObject a = activity(store, req.need("activeid"));
            String name = req.need("name").trim();
            String tel = req.need("tel").trim();
            if (!tel.matches("1\\d{10}")) {
                throw new StubServer.Fail("请输入正确的手机号");
            }
            if (ended(a)) {
                throw new StubServer.Fail("活动已结束");
            }
            for (JSONObject e : store.where("activity_signup", "e_activity_id", a.getString("at_id"))) {
                if (user.getString("u_id").equals(e.getString("e_user_id"))) {
                    throw new StubServer.Fail("您已报名该活动");
                }
            }
            JSONObject e = store.insert("activity_signup", "e_id", Store.row("e_activity_id", a.getString("at_id"),
                    "e_user_id", user.getString("u_id"), "e_user_tel", user.getString("u_username"), "e_name", name,
                    "e_tel", tel, "e_company", value(req, "company") == null ? "" : value(req, "company"),
                    "e_roleid", user.getString("u_role_id"), "e_created_time", Store.now()));
            a.put("at_signups", String.valueOf(store.where("activity_signup", "e_activity_id", a.getString("at_id")).size()));
            return StubServer.ok(e.getString("e_id"));
        });
    }

    // ---- seed: what only the operators can add ----

    private static void seed(Store store) {
        String[][] tree = {
                {"食品原料", "乳制品", "全脂奶粉", "脱脂奶粉", "淀粉糖", "麦芽糊精", "葡萄糖浆"},
                {"食品添加剂", "香精香料", "水果香精", "奶味香精", "增稠剂", "黄原胶", "卡拉胶"}};
        Color[] colors = {new Color(0xF5A623), new Color(0x4A90E2), new Color(0x7ED321), new Color(0xD0021B)};
        int n = 0;
        for (String[] top : tree) {
            String first = category(store, "0", top[0], "");
            for (int i = 1; i < top.length; i += 3) {
                String second = category(store, first, top[i], "");
                category(store, second, top[i + 1], picture(store, "cat" + n, colors[n++ % colors.length]));
                category(store, second, top[i + 2], picture(store, "cat" + n, colors[n++ % colors.length]));
            }
        }
        for (String pay : new String[]{"款到发货", "货到付款", "月结30天"}) {
            store.insert("pay_type", "pm_id", Store.row("pm_name", pay));
        }
        store.insert("banner", "ad_id", Store.row("ad_image", picture(store, "banner1", colors[0]),
                "ad_link", "<p>原料入驻：认证企业可免费发布原料信息，采购方可在线询单。</p>"));
        store.insert("banner", "ad_id", Store.row("ad_image", picture(store, "banner2", colors[1]),
                "ad_link", "<p>悬赏研发：发布配方任务，工程师接单完成后按约付款。</p>"));
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        activity(store, "年度香精香料展", "北京", now - 90 * day, now - 30 * day, colors[1],
                "展示最新的香精香料产品与应用案例。本活动已结束。");
        activity(store, "食品配方研发交流会", "上海", now - 20 * day, now + 30 * day, colors[2],
                "邀请研发工程师分享饮料与乳品配方的开发经验，现场可与原料企业交流。");
        activity(store, "原料企业对接会", "广州", now - 10 * day, now + 45 * day, colors[3],
                "原料企业与食品企业面对面对接，现场洽谈采购与合作。");
    }

    private static String category(Store store, String pid, String name, String icon) {
        return store.insert("source_category", "c_id", Store.row("c_pid", pid, "c_category", name, "c_ico", icon))
                .getString("c_id");
    }

    private static void activity(Store store, String title, String city, long start, long end, Color color, String text) {
        String image = picture(store, "activity", color);
        store.insert("activity", "at_id", Store.row("at_title", title,
                "at_content", "<h3>" + title + "</h3><p>地点：" + city + "</p><p>" + text + "</p>"
                        + "<p>截止时间：" + Store.date(String.valueOf(end)) + "</p>",
                "at_summary", text, "at_image", image, "created_time", String.valueOf(start),
                "over_time", String.valueOf(end), "at_views", "0", "at_shares", "0", "at_signups", "0"));
    }

    /** A plain coloured picture kept as an upload, so seeded icons and banners load. */
    private static String picture(Store store, String name, Color color) {
        try {
            BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, 120, 80);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return store.saveUpload(new Req.Upload("image", name + ".png", png.toByteArray()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- helpers ----

    /** The field's value, trimmed; null when missing, empty or the text "null" the app sends for unset values. */
    private static String value(Req req, String name) {
        String v = req.param(name);
        return v == null || v.trim().isEmpty() || v.trim().equals("null") ? null : v.trim();
    }

    private static List<JSONObject> children(Store store, String pid) {
        return store.where("source_category", "c_pid", pid);
    }

    /** The category and all below it. */
    private static Set<String> subtree(Store store, String cid) {
        Set<String> ids = new HashSet<>();
        List<String> todo = new ArrayList<>(Collections.singletonList(cid));
        while (!todo.isEmpty()) {
            String id = todo.remove(0);
            if (ids.add(id)) {
                for (JSONObject c : children(store, id)) {
                    todo.add(c.getString("c_id"));
                }
            }
        }
        return ids;
    }

    private static String categoryName(Store store, String cid) {
        JSONObject c = store.find("source_category", "c_id", cid);
        return c == null ? "" : c.getString("c_category");
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }

    /** What others may see: every source but the refused ones, newest first. */
    private static List<JSONObject> visibleSources(Store store) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : newestFirst(store.table("sources"))) {
            if (!"3".equals(s.getString("r_status"))) {
                rows.add(s);
            }
        }
        return rows;
    }

    private static int inquiries(Store store, JSONObject s) {
        return store.where("inquiry", "s_rowmate_id", s.getString("r_id")).size();
    }

    private static boolean owns(JSONObject user, JSONObject s) {
        return user != null && user.getString("u_id").equals(s.getString("s_user_id"));
    }

    private static JSONObject ownSource(Store store, JSONObject user, String rid) {
        JSONObject s = store.find("sources", "r_id", rid);
        if (s == null || !owns(user, s)) {
            throw new StubServer.Fail("该原料不存在或已删除");
        }
        return s;
    }

    private static JSONObject certified(JSONObject user) {
        if ("0".equals(user.getString("u_role_id")) || !"1".equals(user.getString("ac_allow"))) {
            throw new StubServer.Fail("抱歉！需要认证成为食品企业、原料企业和研发工程师会员，才能询单！！");
        }
        return user;
    }

    /** A source as SysSources, with its category, pay type and publisher filled in. */
    private static JSONObject view(Store store, JSONObject s, boolean detail) {
        JSONObject v = new JSONObject(true);
        v.putAll(s);
        v.put("c_id", s.getString("r_category_id"));
        v.put("c_category", categoryName(store, s.getString("r_category_id")));
        JSONObject pay = store.find("pay_type", "pm_id", s.getString("pm_id"));
        v.put("pm_name", pay == null ? "" : pay.getString("pm_name"));
        JSONObject user = store.userById(s.getString("s_user_id"));
        v.put("u_nickname", user == null ? "" : user.getString("u_nickname"));
        v.put("u_headimg", user == null ? "" : user.getString("u_headimg"));
        v.put("inquiry_count", String.valueOf(inquiries(store, s)));
        return v;
    }

    /** Stores the publish form's text fields into the source; on an edit a field not sent keeps its value. */
    private static void fill(Store store, Req req, JSONObject s, boolean isNew) {
        String cid = value(req, "categoryid");
        if (cid != null || isNew) {
            if (cid == null || store.find("source_category", "c_id", cid) == null) {
                throw new StubServer.Fail("请选择产品分类");
            }
            s.put("r_category_id", cid);
        }
        String pay = value(req, "paymethodid");
        if (pay != null) {
            if (store.find("pay_type", "pm_id", pay) == null) {
                throw new StubServer.Fail("请选择交易方式");
            }
            s.put("pm_id", pay);
        } else if (isNew) {
            s.put("pm_id", "");
        }
        String[][] fields = {{"pname", "r_productname"}, {"name", "r_name"}, {"number", "r_number"},
                {"baozhuang", "r_baozhuang"}, {"pfrom", "r_productfrom"}, {"shelf", "r_shelflife_time"},
                {"outprice", "r_outprice"}, {"buyprice", "r_buyprice"}, {"catgo", "r_catgo_time"},
                {"pparam", "r_product_parameter"}, {"special", "r_special"}, {"usefield", "r_usefield"},
                {"prodesc", "r_product_description"}, {"contact", "r_contact"}, {"usertel", "r_tel"}};
        for (String[] f : fields) {
            String v = value(req, f[0]);
            if (v != null || isNew) {
                s.put(f[1], v == null ? "" : v);
            }
        }
        for (String price : new String[]{"r_outprice", "r_buyprice"}) {
            if (!s.getString(price).isEmpty() && !s.getString(price).matches("\\d+(\\.\\d{1,2})?")) {
                throw new StubServer.Fail("请输入正确的价格");
            }
        }
        if (s.getString("r_productname").isEmpty()) {
            throw new StubServer.Fail("请输入产品名称");
        }
        if (s.getString("r_contact").isEmpty()) {
            throw new StubServer.Fail("请输入联系人");
        }
        if (s.getString("r_tel").isEmpty()) {
            throw new StubServer.Fail("请输入联系电话");
        }
    }

    /** Saves the files sent under the field; their paths joined with "|". */
    private static String uploads(Store store, Req req, String field) throws IOException {
        StringBuilder paths = new StringBuilder();
        for (Req.Upload u : req.files()) {
            if (u.field.equals(field) && u.bytes.length > 0) {
                paths.append(paths.length() == 0 ? "" : "|").append(store.saveUpload(u));
            }
        }
        return paths.toString();
    }

    /** The common part of both inquiry forms; the names are the form's fields for number, price, ... */
    private static JSONObject inquiry(Store store, Req req, JSONObject user, String number, String price, String cycle,
                                      String payField, String addressField, String name, String tel, String company) {
        String n = req.need(number);
        if (!n.matches("\\d+") || Integer.parseInt(n) <= 0) {
            throw new StubServer.Fail("请输入正确的数量");
        }
        String p = req.need(price);
        try {
            if (new BigDecimal(p).signum() <= 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("请输入正确的价格");
        }
        String c = req.need(cycle);
        if (!c.matches("\\d+") || Integer.parseInt(c) > 100) {
            throw new StubServer.Fail("请输入正确的周期数据");
        }
        String pay = value(req, payField);
        if (pay == null || store.find("pay_type", "pm_id", pay) == null) {
            throw new StubServer.Fail("请选择交易方式");
        }
        String addressId = value(req, addressField);
        if ("0".equals(addressId)) {
            addressId = null;
        }
        if (addressId != null) {
            JSONObject address = store.find("address", "s_id", addressId);
            if (address == null || !user.getString("u_id").equals(address.getString("s_user_id"))) {
                throw new StubServer.Fail("收货地址不存在");
            }
        }
        String time = Store.now();
        return Store.row("s_user_id", user.getString("u_id"), "s_user_tel", user.getString("u_username"),
                "s_number", n, "s_price", p, "s_cycle", c, "s_paymethod_id", pay,
                "s_address_id", addressId == null ? "0" : addressId,
                "s_name", value(req, name) == null ? "" : value(req, name),
                "s_tel", value(req, tel) == null ? "" : value(req, tel),
                "s_company", value(req, company) == null ? "" : value(req, company),
                "s_status", "1", "s_rejected_reason", "", "s_created_time", time);
    }

    /** An inquiry as SysMineSources: with its date, address text and pay type name. */
    private static JSONObject inquiryView(Store store, JSONObject q) {
        JSONObject v = new JSONObject(true);
        v.putAll(q);
        v.put("time", Store.date(q.getString("s_created_time")));
        JSONObject address = store.find("address", "s_id", q.getString("s_address_id"));
        v.put("address", address == null ? "" : address.getString("s_address"));
        JSONObject pay = store.find("pay_type", "pm_id", q.getString("s_paymethod_id"));
        v.put("paymethod", pay == null ? "" : pay.getString("pm_name"));
        return v;
    }

    private static JSONObject activity(Store store, String id) {
        JSONObject a = store.find("activity", "at_id", id);
        if (a == null) {
            throw new StubServer.Fail("活动不存在");
        }
        return a;
    }

    private static boolean ended(JSONObject a) {
        return Long.parseLong(a.getString("over_time")) < System.currentTimeMillis();
    }

    /** An event as SysActivity; id/title/content repeat at_id/at_title/at_content, at_flagsign 1 open, 0 ended. */
    private static JSONObject activityView(JSONObject a) {
        JSONObject v = new JSONObject(true);
        v.putAll(a);
        v.put("at_flagsign", ended(a) ? "0" : "1");
        v.put("id", a.getString("at_id"));
        v.put("title", a.getString("at_title"));
        v.put("content", a.getString("at_content"));
        return v;
    }
}

// Part of the stand-in backend server: the topic forum (TopicService) and the industry news
// (NewsService) endpoints.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Tables: "topic" (p_id; p_user_id, p_title, p_content, p_images "a|b", p_status "1" draft / "2"
 * published, p_read, p_zhuanfa, p_share, p_created_time), "topic_comment" (c_id), "topic_good"
 * (g_id; g_topic_id, g_user_id), "news" (n_id, seeded), "news_good" (g_id; g_news_id, g_user_id).
 * Like and comment counts are counted from their tables; p_flaggood is computed per user.
 */
class TopicApi {
    static final String DRAFT = "1";
    static final String PUBLISHED = "2";

    static void register(StubServer server) {
        Store store = server.store;
        seedNews(store);

        // ---- topics ----

        // List and search share the path; search adds "title".
        server.on("v1/topiclist/", req -> {
            JSONObject me = req.userOrNull();
            String text = req.param("title");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : newest(store.table("topic"), "p_created_time")) {
                if (PUBLISHED.equals(t.getString("p_status")) && (text == null || text.trim().isEmpty()
                        || t.getString("p_title").contains(text.trim()) || t.getString("p_content").contains(text.trim()))) {
                    rows.add(t);
                }
            }
            return StubServer.ok(Store.row("info", topicViews(store, Store.page(rows,
                    req.intParam("liststart", 0), req.intParam("listrows", 0)), me)));
        });

        // The user's own published topics; the app reads them from "data" and spells the offset "listatart".
        server.on("v1/topicm/", req -> {
            JSONObject me = req.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : newest(store.where("topic", "p_user_id", me.getString("u_id")), "p_created_time")) {
                if (PUBLISHED.equals(t.getString("p_status"))) {
                    rows.add(t);
                }
            }
            int start = req.intParam("listatart", req.intParam("liststart", 0));
            return StubServer.ok(Store.row("data", topicViews(store, Store.page(rows, start, req.intParam("listrows", 0)), me)));
        });

        // Home page recommendations: the three most read published topics.
        server.on("v1/topictj/", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : newest(store.table("topic"), "p_created_time")) {
                if (PUBLISHED.equals(t.getString("p_status"))) {
                    rows.add(t);
                }
            }
            rows.sort(Comparator.comparingInt((JSONObject t) -> t.getIntValue("p_read")).reversed());
            return StubServer.ok(topicViews(store, Store.page(rows, 0, 3), req.userOrNull()));
        });

        server.on("v1/topicinfo/", req -> {
            JSONObject me = req.userOrNull();
            JSONObject t = topic(store, req.need("pid"), me);
            return StubServer.ok(Store.row("commentstotal", String.valueOf(store.where("topic_comment", "c_topic_id", t.getString("p_id")).size()),
                    "info", topicView(store, t, me)));
        });

        // The user's latest draft, to continue writing; without one, info is left out.
        server.on("v1/draftcontinues/", req -> {
            JSONObject me = req.user();
            JSONObject draft = latestDraft(store, me);
            JSONObject reply = new JSONObject(true);
            if (draft != null) {
                reply.put("commentstotal", String.valueOf(store.where("topic_comment", "c_topic_id", draft.getString("p_id")).size()));
                reply.put("info", topicView(store, draft, me));
            }
            return StubServer.ok(reply);
        });

        // Publish (status 2) or keep as a draft (status 1): one draft per user, which publishing uses up.
        server.on("v1/topicfb/", req -> {
            JSONObject me = req.user();
            String title = text(req, "title", "请输入标题");
            String content = text(req, "content", "请输入内容");
            String status = status(req.param("status"));
            String images = saveImages(store, req);
            JSONObject draft = latestDraft(store, me);
            if (DRAFT.equals(status) && draft != null) {
                draft.put("p_title", title);
                draft.put("p_content", content);
                draft.put("p_images", images);
                draft.put("p_created_time", Store.now());
                return StubServer.ok(draft.getString("p_id"));
            }
            if (draft != null) {
                deleteTopic(store, draft);
            }
            JSONObject t = store.insert("topic", "p_id", Store.row("p_user_id", me.getString("u_id"),
                    "p_title", title, "p_content", content, "p_images", images, "p_status", status,
                    "p_read", "0", "p_zhuanfa", "0", "p_share", "0", "p_created_time", Store.now()));
            return StubServer.ok(t.getString("p_id"));
        });

        // Edit one of the user's topics; the app sends every picture again, so they replace the old ones.
        server.on("v1/topicupdateq/", req -> {
            JSONObject me = req.user();
            JSONObject t = own(store, req.need("id"), me);
            String title = text(req, "p_title", "请输入标题");
            String content = text(req, "p_content", "请输入内容");
            String status = status(req.param("p_status"));
            t.put("p_images", saveImages(store, req));
            t.put("p_title", title);
            t.put("p_content", content);
            t.put("p_status", status);
            return StubServer.ok(t.getString("p_id"));
        });

        server.on("v1/topicdel/", req -> {
            deleteTopic(store, own(store, req.need("pid"), req.user()));
            return StubServer.ok("删除成功");
        });

        // Removes an uploaded picture (a full URL) from the caller's topic or sources row that holds it.
        server.on("v1/imagedelete/", req -> {
            JSONObject me = req.user();
            String url = req.need("url");
            int at = url.indexOf(Store.UPLOAD + "/");
            String path = at < 0 ? url : url.substring(at);
            boolean found = false;
            String[][] owners = {{"topic", "p_user_id"}, {"sources", "s_user_id"}};
            for (String[] owner : owners) {
                for (JSONObject row : store.table(owner[0])) {
                    for (Map.Entry<String, Object> e : row.entrySet()) {
                        List<String> parts = split(e.getValue() instanceof String ? (String) e.getValue() : null);
                        if (parts.contains(path)) {
                            if (!me.getString("u_id").equals(row.getString(owner[1]))) {
                                throw new StubServer.Fail("无权删除该图片");
                            }
                            parts.remove(path);
                            e.setValue(String.join("|", parts));
                            found = true;
                        }
                    }
                }
            }
            if (!found) {
                throw new StubServer.Fail("图片不存在");
            }
            Files.deleteIfExists(store.uploadDir.resolve(path.substring(Store.UPLOAD.length() + 1)).normalize());
            return StubServer.ok("删除成功");
        });

        // view and zhuanfa are read as NullModel: the reply is not looked at.
        server.on("v1/topicread/", req -> {
            JSONObject t = topic(store, req.need("id"), req.userOrNull());
            increment(t, "p_read");
            return StubServer.ok(t.getString("p_read"));
        });

        server.on("v1/topiczf/", req -> {
            req.user();
            JSONObject t = topic(store, req.need("id"), null);
            increment(t, "p_zhuanfa");
            return StubServer.ok(t.getString("p_zhuanfa"));
        });

        server.on("v1/topicshare/", req -> {
            JSONObject t = topic(store, req.need("tid"), null);
            increment(t, "p_share");
            return StubServer.ok(Store.row("url", server.url() + "share/topic/" + t.getString("p_id"),
                    "title", t.getString("p_title"), "content", summary(t.getString("p_content"))));
        });

        server.on("v1/topicdz/", req -> {
            JSONObject me = req.user();
            JSONObject t = topic(store, req.need("pid"), null);
            like(store, "topic_good", "g_topic_id", t.getString("p_id"), me);
            return StubServer.ok(String.valueOf(store.where("topic_good", "g_topic_id", t.getString("p_id")).size()));
        });

        // Comments of a topic, newest first, under "contace".
        server.on("v1/topicpl/", req -> {
            JSONObject t = topic(store, req.need("id"), req.userOrNull());
            JSONArray list = new JSONArray();
            for (JSONObject c : newest(store.where("topic_comment", "c_topic_id", t.getString("p_id")), "created_time")) {
                JSONObject user = store.userById(c.getString("c_user_id"));
                JSONObject view = Store.row("c_id", c.getString("c_id"), "c_content", c.getString("c_content"),
                        "c_user_id", c.getString("c_user_id"), "c_user_tel", c.getString("c_user_tel"),
                        "created_time", c.getString("created_time"));
                view.put("u_nickname", user == null ? "" : user.getString("u_nickname"));
                view.put("u_headimg", user == null ? "" : user.getString("u_headimg"));
                list.add(view);
            }
            return StubServer.ok(Store.row("contace", list));
        });

        // The app also sends userid / usertel; the token's user is the one who comments.
        server.on("v1/topicpla/", req -> {
            JSONObject me = req.user();
            JSONObject t = topic(store, req.need("topicid"), null);
            String content = text(req, "content", "请输入评论内容");
            JSONObject c = store.insert("topic_comment", "c_id", Store.row("c_topic_id", t.getString("p_id"),
                    "c_user_id", me.getString("u_id"), "c_user_tel", me.getString("u_username"),
                    "c_content", content, "created_time", Store.now()));
            return StubServer.ok(c.getString("c_id"));
        });

        // ---- news ----

        server.on("v1/newslist/", req -> {
            List<JSONObject> rows = Store.page(newest(store.table("news"), "n_created_time"),
                    req.intParam("liststart", 0), req.intParam("listrows", 0));
            return StubServer.ok(Store.row("info", newsViews(store, rows, req.userOrNull())));
        });

        // Home page hot news: the three most read.
        server.on("v1/newshom/", req -> {
            List<JSONObject> rows = newest(store.table("news"), "n_created_time");
            rows.sort(Comparator.comparingInt((JSONObject n) -> n.getIntValue("n_read")).reversed());
            return StubServer.ok(newsViews(store, Store.page(rows, 0, 3), req.userOrNull()));
        });

        server.on("v1/newsinf/", req ->
                StubServer.ok(newsView(store, news(store, req.need("id")), req.userOrNull())));

        server.on("v1/newsyd/", req -> {
            JSONObject n = news(store, req.need("id"));
            increment(n, "n_read");
            return StubServer.ok(n.getString("n_read"));
        });

        server.on("v1/newsdz/", req -> {
            JSONObject me = req.user();
            JSONObject n = news(store, req.need("id"));
            like(store, "news_good", "g_news_id", n.getString("n_id"), me);
            return StubServer.ok(String.valueOf(store.where("news_good", "g_news_id", n.getString("n_id")).size()));
        });

        server.on("v1/newszf/", req -> {
            JSONObject n = news(store, req.need("id"));
            increment(n, "n_zhuanfa");
            return StubServer.ok(n.getString("n_zhuanfa"));
        });

        server.on("v1/newsshare/", req -> {
            JSONObject n = news(store, req.need("nid"));
            increment(n, "n_share");
            return StubServer.ok(Store.row("url", server.url() + "share/news/" + n.getString("n_id"),
                    "title", n.getString("n_title"), "content", summary(n.getString("n_content"))));
        });
    }

    // ---- topics ----

    /** A topic anyone may see (published), or the caller's own draft. */
    private static JSONObject topic(Store store, String id, JSONObject me) {
        JSONObject t = store.find("topic", "p_id", id);
        if (t == null || !PUBLISHED.equals(t.getString("p_status"))
                && (me == null || !me.getString("u_id").equals(t.getString("p_user_id")))) {
            throw new StubServer.Fail("帖子不存在或已删除");
        }
        return t;
    }

    private static JSONObject own(Store store, String id, JSONObject me) {
        JSONObject t = store.find("topic", "p_id", id);
        if (t == null) {
            throw new StubServer.Fail("帖子不存在或已删除");
        }
        if (!me.getString("u_id").equals(t.getString("p_user_id"))) {
            throw new StubServer.Fail("只能操作自己发布的帖子");
        }
        return t;
    }

    private static JSONObject latestDraft(Store store, JSONObject me) {
        for (JSONObject t : newest(store.where("topic", "p_user_id", me.getString("u_id")), "p_created_time")) {
            if (DRAFT.equals(t.getString("p_status"))) {
                return t;
            }
        }
        return null;
    }

    private static void deleteTopic(Store store, JSONObject t) {
        String id = t.getString("p_id");
        store.table("topic").remove(t);
        store.table("topic_comment").removeIf(c -> id.equals(c.getString("c_topic_id")));
        store.table("topic_good").removeIf(g -> id.equals(g.getString("g_topic_id")));
    }

    /** A topic as SysTopic reads it, with its author and the counts as they stand. */
    private static JSONObject topicView(Store store, JSONObject t, JSONObject me) {
        String id = t.getString("p_id");
        JSONObject author = store.userById(t.getString("p_user_id"));
        JSONArray pictures = new JSONArray();
        for (String path : split(t.getString("p_images"))) {
            pictures.add(Store.row("path", path));
        }
        return Store.row("p_id", id, "p_title", t.getString("p_title"), "p_content", t.getString("p_content"),
                "p_images", t.getString("p_images"), "p_created_time", t.getString("p_created_time"),
                "p_read", t.getString("p_read"), "p_zhuanfa", t.getString("p_zhuanfa"),
                "p_clickgood", String.valueOf(store.where("topic_good", "g_topic_id", id).size()),
                "p_comments", String.valueOf(store.where("topic_comment", "c_topic_id", id).size()),
                "p_flaggood", liked(store, "topic_good", "g_topic_id", id, me),
                "u_nickname", author == null ? "" : author.getString("u_nickname"),
                "u_headimg", author == null ? "" : author.getString("u_headimg"),
                "sysTopicPictureList", pictures);
    }

    private static JSONArray topicViews(Store store, List<JSONObject> rows, JSONObject me) {
        JSONArray list = new JSONArray();
        for (JSONObject t : rows) {
            list.add(topicView(store, t, me));
        }
        return list;
    }

    /** Keeps the "image[]" parts (at most 3); answers their paths joined by "|". */
    private static String saveImages(Store store, Req req) throws IOException {
        List<Req.Upload> images = new ArrayList<>();
        for (Req.Upload upload : req.files()) {
            if (upload.field.startsWith("image") && upload.bytes.length > 0) {
                images.add(upload);
            }
        }
        if (images.size() > 3) {
            throw new StubServer.Fail("最多上传3张图片");
        }
        List<String> paths = new ArrayList<>();
        for (Req.Upload upload : images) {
            paths.add(store.saveUpload(upload));
        }
        return String.join("|", paths);
    }

    private static String status(String value) {
        if (value == null || value.isEmpty()) {
            return PUBLISHED;
        }
        if (!DRAFT.equals(value) && !PUBLISHED.equals(value)) {
            throw new StubServer.Fail("状态不正确");
        }
        return value;
    }

    // ---- news ----

    private static JSONObject news(Store store, String id) {
        JSONObject n = store.find("news", "n_id", id);
        if (n == null) {
            throw new StubServer.Fail("资讯不存在");
        }
        return n;
    }

    private static JSONObject newsView(Store store, JSONObject n, JSONObject me) {
        String id = n.getString("n_id");
        return Store.row("n_id", id, "n_title", n.getString("n_title"), "n_content", n.getString("n_content"),
                "n_image", n.getString("n_image"), "n_read", n.getString("n_read"),
                "n_clickgood", String.valueOf(store.where("news_good", "g_news_id", id).size()),
                "p_flaggood", liked(store, "news_good", "g_news_id", id, me));
    }

    private static JSONArray newsViews(Store store, List<JSONObject> rows, JSONObject me) {
        JSONArray list = new JSONArray();
        for (JSONObject n : rows) {
            list.add(newsView(store, n, me));
        }
        return list;
    }

    /** Operators publish the news: three rows, each with a generated cover picture. */
    private static void seedNews(Store store) {
        String[][] news = {
                {"工业机器人产量同比增长两成", "<p>今年前三季度，全国工业机器人产量同比增长约两成，汽车、电子和新能源行业需求旺盛。</p><p>业内人士认为，中小企业的自动化改造将成为下一个增长点。</p>"},
                {"智能制造标准体系持续完善", "<p>有关部门近日发布新一批智能制造国家标准，涵盖设备互联、数据采集和安全防护等方面。</p>"},
                {"技术服务外包市场规模扩大", "<p>越来越多的制造企业把设备维护、软件开发等技术服务交给专业团队完成，技术服务外包市场规模持续扩大。</p>"}};
        Color[] colors = {new Color(0x3F7FBF), new Color(0x4FA36B), new Color(0xD98C3A)};
        long time = System.currentTimeMillis() - news.length * 3600_000L;
        for (int i = 0; i < news.length; i++) {
            String image;
            try {
                image = store.saveUpload(new Req.Upload("image", "news" + (i + 1) + ".png", cover(colors[i])));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            store.insert("news", "n_id", Store.row("n_title", news[i][0], "n_content", news[i][1],
                    "n_image", image, "n_read", "0", "n_zhuanfa", "0", "n_share", "0",
                    "n_created_time", String.valueOf(time + i * 3600_000L)));
        }
    }

    private static byte[] cover(Color color) throws IOException {
        BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 240, 160);
        g.setColor(Color.WHITE);
        g.fillRect(20, 60, 200, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- shared helpers ----

    /** Records the user's like of the item, once. */
    private static void like(Store store, String table, String field, String id, JSONObject me) {
        for (JSONObject g : store.where(table, field, id)) {
            if (me.getString("u_id").equals(g.getString("g_user_id"))) {
                throw new StubServer.Fail("您已点赞");
            }
        }
        store.insert(table, "g_id", Store.row(field, id, "g_user_id", me.getString("u_id"), "g_created_time", Store.now()));
    }

    private static String liked(Store store, String table, String field, String id, JSONObject me) {
        if (me != null) {
            for (JSONObject g : store.where(table, field, id)) {
                if (me.getString("u_id").equals(g.getString("g_user_id"))) {
                    return "1";
                }
            }
        }
        return "0";
    }

    private static void increment(JSONObject row, String field) {
        row.put(field, String.valueOf(row.getIntValue(field) + 1));
    }

    private static String text(Req req, String name, String message) {
        String value = req.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.Fail(message);
        }
        return value;
    }

    /** The rows sorted newest first by a millisecond time field (later rows first on a tie). */
    private static List<JSONObject> newest(List<JSONObject> rows, String timeField) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted); // the sort is stable: on a tie, the later row stays first
        sorted.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue(timeField)).reversed());
        return sorted;
    }

    private static List<String> split(String joined) {
        List<String> parts = new ArrayList<>();
        if (joined != null) {
            for (String p : joined.split("\\|")) {
                if (!p.isEmpty()) {
                    parts.add(p);
                }
            }
        }
        return parts;
    }

    /** Plain text of the first part of a (possibly HTML) text, for a share card. */
    private static String summary(String text) {
        String plain = text == null ? "" : text.replaceAll("<[^>]*>", "").trim();
        return plain.length() > 50 ? plain.substring(0, 50) + "…" : plain;
    }
}

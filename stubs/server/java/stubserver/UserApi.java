// Part of the stand-in backend server: the endpoints of UserService (accounts, SMS and WeChat
// login, profile, friends, messages, wallet, pay account, recharge, addresses, certifications,
// invoices, feedback, about us, agreement, app version and app share).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Registers the user endpoints on StubServer, answering each from the in-memory Store, and at
 * startup seeds the about, agreement, contract, app version and share rows that no endpoint can
 * create.
 */
class UserApi {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]{6,12}$");
    // merchant key the WeChat Pay signature is made with (no real merchant here)
    private static final String WX_APPID = "YOUR_WX_APP_ID";
    private static final String WX_MCH_ID = "1900000109";
    private static final String WX_KEY = "stubserver-merchant-key";

    static void register(StubServer server) {
        Store store = server.store;
        try {
            seed(server);
        } catch (Exception e) {
            throw new IllegalStateException("seeding the user part failed", e);
        }

        // ---- SMS, registration, login ----

        // type: 1 register, 2 forget password, 3 bind pay account, 4 certification, 5 WeChat bind, 6 SMS login
        server.on("v1/usersendsms/", req -> {
            String phone = req.need("mobile");
            String type = req.need("type");
            checkPhone(phone);
            if (!type.matches("[1-6]")) {
                throw new StubServer.Fail("短信类型错误");
            }
            JSONObject user = store.userByPhone(phone);
            if (type.equals("1") && user != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            if ((type.equals("2") || type.equals("6")) && user == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            store.sendSms(phone);
            return StubServer.ok("短信已发送");
        });

        server.on("v1/userzc/", req -> {
            String phone = req.need("username");
            String sms = req.need("sms");
            String pwd = req.need("pwd");
            checkPhone(phone);
            if (store.userByPhone(phone) != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            checkPassword(pwd);
            JSONObject inviter = inviter(store, req.param("invite_code"));
            checkSms(store, phone, sms);
            return StubServer.ok(newUser(store, phone, pwd, inviter).getString("u_id"));
        });

        // wxLogin sends only "openid"; userRegisterWx also sends "name" (phone), "sms" and maybe "pwd"
        server.on("v1/userzcsq/", req -> {
            String openid = req.need("openid");
            String phone = req.param("name");
            if (phone == null) {
                JSONObject user = store.find("user", "wx_openid", openid);
                if (user == null) {
                    throw new StubServer.Fail("该微信未绑定手机号，请先绑定");
                }
                store.login(user);
                return StubServer.ok(store.loginReply(user));
            }
            checkPhone(phone);
            String sms = req.need("sms");
            String pwd = req.param("pwd");
            JSONObject user = store.userByPhone(phone);
            JSONObject bound = store.find("user", "wx_openid", openid);
            if (bound != null && bound != user) {
                throw new StubServer.Fail("该微信已绑定其他手机号");
            }
            if (user != null && !empty(user.getString("wx_openid")) && !openid.equals(user.getString("wx_openid"))) {
                throw new StubServer.Fail("该手机号已绑定其他微信");
            }
            if (!empty(pwd)) {
                checkPassword(pwd);
            }
            JSONObject inviter = user == null ? inviter(store, req.param("invite_code")) : null;
            checkSms(store, phone, sms);
            if (user == null) {
                user = newUser(store, phone, empty(pwd) ? "" : pwd, inviter);
            } else if (!empty(pwd)) {
                user.put("u_password", pwd); // the SMS code proved the phone is theirs
            }
            user.put("wx_openid", openid);
            return StubServer.ok(user.getString("u_id"));
        });

        // stands in for https://api.weixin.qq.com/sns/oauth2/access_token: bare WxBean reply
        server.on("sns/oauth2/access_token", req -> {
            // Any non-empty code is accepted, and the tokens and openid are derived from it, so
            // the same code always gives the same openid ("wx_" plus the code); appid, secret and
            // grant_type are ignored, unlike WeChat, which checks the app's id and secret and
            // rejects a code it did not issue.
            String code = req.param("code");
            if (empty(code)) {
                return Store.row("errcode", 41008, "errmsg", "missing code");
            }
            return Store.row("access_token", "at_" + md5(code).substring(0, 24), "expires_in", 7200,
                    "refresh_token", "rt_" + md5("r" + code).substring(0, 24), "openid", "wx_" + code,
                    "scope", "snsapi_userinfo");
        });

        server.on("v1/userl/", req -> {
            String phone = req.need("name");
            String pwd = req.need("pwd");
            JSONObject user = store.userByPhone(phone);
            if (user == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            if (!pwd.equals(user.getString("u_password"))) {
                throw new StubServer.Fail("密码错误");
            }
            store.login(user);
            return StubServer.ok(store.loginReply(user));
        });

        server.on("v1/smslogin/", req -> {
            String phone = req.need("u_username");
            String sms = req.need("sms");
            JSONObject user = store.userByPhone(phone);
            if (user == null) {
                throw new StubServer.Fail("该手机号未注册，请先注册");
            }
            checkSms(store, phone, sms);
            store.login(user);
            return StubServer.ok(store.loginReply(user));
        });

        server.on("v1/usero/", req -> {
            req.user().put("token", "");
            return StubServer.ok("已退出登录");
        });

        server.on("v1/userr/", req -> {
            String phone = req.need("name");
            String sms = req.need("smscode");
            String pwd = req.need("pwd");
            JSONObject user = store.userByPhone(phone);
            if (user == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            checkPassword(pwd);
            checkSms(store, phone, sms);
            user.put("u_password", pwd);
            return StubServer.ok("密码修改成功");
        });

        // ---- profile ----

        server.on("v1/userinfo/", req -> {
            JSONObject u = req.user();
            return StubServer.ok(Store.row("u_username", u.getString("u_username"), "u_nickname", u.getString("u_nickname"),
                    "u_headimg", u.getString("u_headimg"), "u_role_id", u.getString("u_role_id"),
                    "ac_allow", u.getString("ac_allow"), "u_balance", u.getString("u_balance"),
                    "pa_account", u.getString("pa_account")));
        });

        // editUser (form: nickname) and uploadUserIcon (multipart: headimg)
        server.on("v1/useru/", req -> {
            JSONObject user = req.user();
            if (!req.files().isEmpty()) {
                String path = store.saveUpload(req.files().get(0));
                user.put("u_headimg", path);
                return StubServer.ok(path);
            }
            String nickname = req.need("nickname").trim();
            if (nickname.length() > 20) {
                throw new StubServer.Fail("昵称不能超过20个字");
            }
            user.put("u_nickname", nickname);
            return StubServer.ok(nickname);
        });

        // friends: users met through tasks (took my task / I took theirs) and invite codes, by role
        server.on("v1/friends/", req -> {
            JSONObject me = req.user();
            String uid = me.getString("u_id");
            Set<String> ids = new LinkedHashSet<>();
            for (JSONObject claim : store.table("task_claim")) {
                JSONObject task = store.find("task", "m_id", claim.getString("l_mission_id"));
                if (task == null) {
                    continue;
                }
                if (uid.equals(claim.getString("l_user_id"))) {
                    ids.add(task.getString("m_user_id"));
                }
                if (uid.equals(task.getString("m_user_id"))) {
                    ids.add(claim.getString("l_user_id"));
                }
            }
            ids.add(me.getString("u_inviter_id"));
            for (JSONObject u : store.where("user", "u_inviter_id", uid)) {
                ids.add(u.getString("u_id"));
            }
            ids.remove(uid);
            String rid = req.param("rid");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject u : newestFirst(store.table("user"))) {
                if (ids.contains(u.getString("u_id")) && (empty(rid) || rid.equals(u.getString("u_role_id")))) {
                    rows.add(Store.row("u_id", u.getString("u_id"), "u_headimg", u.getString("u_headimg"),
                            "u_nickname", u.getString("u_nickname"), "u_role_id", u.getString("u_role_id")));
                }
            }
            return StubServer.ok(page(req, "info", rows));
        });

        server.on("v1/Messages/", req ->
                StubServer.ok(page(req, "data", newestFirst(store.where("message", "me_user_id", req.user().getString("u_id"))))));

        // ---- wallet ----

        server.on("v1/userblist/", req ->
                StubServer.ok(page(req, "info", newestFirst(store.where("wallet_record", "b_user_id", req.user().getString("u_id"))))));

        server.on("v1/userwlist/", req ->
                StubServer.ok(page(req, "info", newestFirst(store.where("withdraw", "w_user_id", req.user().getString("u_id"))))));

        server.on("v1/getpayinfo/", req -> {
            JSONObject u = req.user();
            if (empty(u.getString("pa_account"))) {
                return StubServer.ok(new JSONObject()); // nothing bound: the form stays editable
            }
            return StubServer.ok(Store.row("pa_phone", u.getString("pa_phone"), "pa_name", u.getString("pa_name"),
                    "pa_account", u.getString("pa_account")));
        });

        server.on("v1/paymentbind/", req -> {
            JSONObject user = req.user();
            String name = req.need("name");
            String account = req.need("account");
            String phone = req.need("phone");
            String sms = req.need("sms");
            checkPhone(phone);
            checkSms(store, phone, sms);
            user.put("pa_name", name);
            user.put("pa_account", account);
            user.put("pa_phone", phone);
            return StubServer.ok("绑定成功");
        });

        server.on("v1/userwsub/", req -> {
            JSONObject user = req.user();
            BigDecimal amount = amount(req.need("moneys"));
            String type = req.param("type") == null ? "2" : req.param("type");
            if (empty(user.getString("pa_account"))) {
                throw new StubServer.Fail("请先绑定支付宝账号");
            }
            String memo = "提现到" + payName(type) + " " + user.getString("pa_account");
            store.addMoney(user, amount.negate(), "1", memo, type);
            String time = Store.now();
            JSONObject apply = store.insert("withdraw", "w_id", Store.row("w_user_id", user.getString("u_id"),
                    "w_moneys", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), "w_status", "0",
                    "w_status_str", "审核中", "w_created_time", time, "w_updated_time", time, "w_audit_uid", "",
                    "w_audit_time", "", "w_remark", req.param("remark") == null ? "" : req.param("remark"),
                    "w_memo", memo, "w_audit_remark", "", "w_type", type, "w_account", user.getString("pa_account")));
            message(store, user.getString("u_id"), "提现申请已提交",
                    "您申请提现" + apply.getString("w_moneys") + "元到" + payName(type) + "，已从余额扣除，请等待审核。");
            return StubServer.ok(apply.getString("w_id"));
        });

        // toWxPay (paytype 1: SysWxPayResult) and toAlPay (paytype 2: Alipay order string); unpaid
        server.on("v1/topUp/", req -> {
            JSONObject user = req.user();
            BigDecimal amount = amount(req.need("moneys"));
            String paytype = req.need("paytype");
            if (!paytype.equals("1") && !paytype.equals("2")) {
                throw new StubServer.Fail("不支持的支付方式");
            }
            String money = amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            JSONObject order = store.newOrder(user, money, paytype, "recharge", paid -> {
                JSONObject u = store.userById(paid.getString("o_user_id"));
                store.addMoney(u, new BigDecimal(paid.getString("o_amount")), "5", "账户充值（" + payName(paytype) + "）", paytype);
                message(store, u.getString("u_id"), "充值成功", "您已成功充值" + paid.getString("o_amount") + "元。");
            });
            return StubServer.ok(paytype.equals("1") ? wxPay(order) : aliPay(order, "账户充值"));
        });

        // ---- addresses ----

        server.on("v1/addressind/", req -> {
            List<JSONObject> rows = newestFirst(store.where("address", "s_user_id", req.user().getString("u_id")));
            rows.sort((a, b) -> b.getString("s_default").compareTo(a.getString("s_default")));
            return StubServer.ok(rows);
        });

        server.on("v1/addressinfo/", req -> StubServer.ok(address(store, req)));

        server.on("v1/addressadd/", req -> {
            JSONObject user = req.user();
            String uid = user.getString("u_id");
            String time = Store.now();
            JSONObject row = Store.row("s_user_id", uid, "s_address", req.need("address"), "s_tel", req.need("tel"),
                    "s_name", req.need("name"), "s_default", "1".equals(req.param("default")) ? "1" : "0",
                    "s_created_time", time, "s_updated_time", time);
            checkPhone(row.getString("s_tel"));
            if (store.where("address", "s_user_id", uid).isEmpty()) {
                row.put("s_default", "1"); // the first address is the default one
            }
            if (row.getString("s_default").equals("1")) {
                clearDefault(store, uid);
            }
            return StubServer.ok(store.insert("address", "s_id", row).getString("s_id"));
        });

        server.on("v1/addressupd/", req -> {
            JSONObject row = address(store, req);
            String address = req.need("address");
            String tel = req.need("tel");
            String name = req.need("name");
            checkPhone(tel);
            if ("1".equals(req.param("default"))) {
                clearDefault(store, row.getString("s_user_id"));
                row.put("s_default", "1");
            } else if ("0".equals(req.param("default"))) {
                row.put("s_default", "0");
            }
            row.put("s_address", address);
            row.put("s_tel", tel);
            row.put("s_name", name);
            row.put("s_updated_time", Store.now());
            return StubServer.ok(row.getString("s_id"));
        });

        server.on("v1/addressdel/", req -> {
            JSONObject row = address(store, req);
            store.table("address").remove(row);
            return StubServer.ok(row.getString("s_id"));
        });

        // the default address and the certification contact, to prefill inquiry / publish forms
        server.on("v1/defaultaddress/", req -> {
            JSONObject user = req.user();
            JSONObject address = null;
            for (JSONObject a : store.where("address", "s_user_id", user.getString("u_id"))) {
                if ("1".equals(a.getString("s_default"))) {
                    address = a;
                }
            }
            JSONObject info = certification(store, user);
            if (info == null) { // not certified: the account itself is the contact
                info = Store.row("ac_user_id", user.getString("u_id"), "ac_company", "", "ac_people", user.getString("u_nickname"),
                        "ac_tel", user.getString("u_username"), "ac_user_phone", user.getString("u_username"),
                        "ac_allow", user.getString("ac_allow"));
            }
            JSONObject link = Store.row("info", info);
            if (address != null) {
                link.put("address", address);
            }
            return StubServer.ok(link);
        });

        // ---- certifications (role 2 food company, 3 raw-material company, 4 R&D engineer) ----

        // read as a bare String by the app, which then takes its "data"
        server.on("v1/outledsend/", req -> StubServer.ok(store.find("contract", "ct_id", "1").getString("ct_content")));

        server.on("v1/useracayf/", req -> {
            JSONObject user = req.user();
            String role = req.need("role");
            if (!role.equals("4")) {
                throw new StubServer.Fail("认证类型错误");
            }
            String tname = req.need("tname");
            String workage = req.need("workage");
            String verygood = req.need("verygood");
            String job = req.need("job");
            JSONObject row = newCertification(store, req, user, role);
            row.put("ac_tname", tname);
            row.put("ac_sex", "2".equals(req.param("sex")) ? "2" : "1");
            row.put("ac_workage", workage);
            row.put("ac_verygood", verygood);
            row.put("ac_show", nz(req.param("show")));
            row.put("ac_servercompany", nz(req.param("servercompany")));
            row.put("ac_job", job);
            return StubServer.ok(submitCertification(store, user, row));
        });

        // multipart: text fields, then "imagey" (business licence) and "imagesc" (production licence)
        server.on("v1/useracaf/", req -> {
            JSONObject user = req.user();
            String role = req.need("role");
            if (!role.equals("2") && !role.equals("3")) {
                throw new StubServer.Fail("认证类型错误");
            }
            Req.Upload yingye = null;
            Req.Upload shengchan = null;
            for (Req.Upload f : req.files()) {
                if (f.field.equals("imagey")) {
                    yingye = f;
                } else if (f.field.equals("imagesc")) {
                    shengchan = f;
                }
            }
            if (yingye == null || yingye.bytes.length == 0) {
                throw new StubServer.Fail("请上传营业执照");
            }
            if (shengchan == null || shengchan.bytes.length == 0) {
                throw new StubServer.Fail("请上传生产许可证");
            }
            String company = req.need("comany");
            String address = req.need("address");
            String tel = req.need("tel");
            String people = req.need("people");
            JSONObject row = newCertification(store, req, user, role);
            row.put("ac_company", company);
            row.put("ac_address", address);
            row.put("ac_tel", tel);
            row.put("ac_people", people);
            // the certification screens load these with Glide as they are: absolute URLs
            row.put("ac_yingye_image", server.url() + store.saveUpload(yingye));
            row.put("ac_shengchan_image", server.url() + store.saveUpload(shengchan));
            return StubServer.ok(submitCertification(store, user, row));
        });

        server.on("v1/useracinfo/", req -> {
            JSONObject row = certification(store, req.user());
            if (row == null) {
                throw new StubServer.Fail("暂无认证信息");
            }
            return StubServer.ok(row);
        });

        // ---- invoices for a finished task the user published ----

        server.on("v1/invoiceadd/", req -> StubServer.ok(invoice(store, req, false)));
        server.on("v1/invoiceaddc/", req -> StubServer.ok(invoice(store, req, true)));

        // ---- feedback, log, catalogue ----

        // "username" carries the account, "description" the text
        server.on("v1/opinionadd/", req -> {
            JSONObject user = req.userOrNull();
            String text = req.param("description");
            if (empty(text) || text.trim().isEmpty()) {
                throw new StubServer.Fail("请填写意见内容");
            }
            JSONObject row = store.insert("opinion", "op_id", Store.row("op_user_id", user == null ? "" : user.getString("u_id"),
                    "op_username", nz(req.param("username")), "op_content", text.trim(), "op_created_time", Store.now()));
            return StubServer.ok(row.getString("op_id"));
        });

        server.on("v1/log/", req -> {
            if (req.files().isEmpty()) {
                throw new StubServer.Fail("缺少参数 log");
            }
            JSONObject user = req.userOrNull();
            JSONObject row = store.insert("log", "lg_id", Store.row("lg_user_id", user == null ? "" : user.getString("u_id"),
                    "lg_type", nz(req.param("type")), "lg_file", store.saveUpload(req.files().get(0)), "lg_created_time", Store.now()));
            return StubServer.ok(row.getString("lg_id"));
        });

        server.on("v1/aboutusinfo/", req -> StubServer.ok(last(store.table("about"))));

        server.on("v1/registinfo/", req -> StubServer.ok(last(store.table("agreement"))));

        server.on("v1/appversion/", req -> {
            String platform = req.param("platform") == null ? "1" : req.param("platform");
            JSONObject app = last(store.where("app_version", "ap_platform", platform));
            if (app == null) {
                throw new StubServer.Fail("暂无版本信息");
            }
            return StubServer.ok(app);
        });

        server.on("v1/appshare/", req -> {
            JSONObject user = req.userOrNull();
            JSONObject share = last(store.table("app_share"));
            JSONObject app = last(store.where("app_version", "ap_platform", "1"));
            String url = app.getString("ap_fileurl");
            if (user != null) {
                url += "?invite=" + user.getString("invite_code");
            }
            return StubServer.ok(Store.row("url", url, "title", share.getString("sh_title"), "image", share.getString("sh_image")));
        });
    }

    // ---- seed: catalogue data no endpoint can create ----

    private static void seed(StubServer server) throws Exception {
        Store store = server.store;
        String time = Store.now();
        store.insert("about", "ab_id", Store.row("ab_address", "上海市浦东新区张江路 88 号 5 楼",
                "ab_email", "kefu@sys-app.cn", "ab_hotline", "400-820-6688", "ab_created_time", time, "ab_updated_time", time));
        store.insert("agreement", "ado_id", Store.row("ado_regis",
                "欢迎注册本平台。\n一、注册时请填写真实的手机号，账号仅限本人使用，不得转让。\n"
                        + "二、在平台发布的任务、货源、话题须真实合法，不得含有虚假或侵权内容。\n"
                        + "三、任务酬金由发布方预付，领取方提交成果并经发布方确认后结算到钱包，可申请提现。\n"
                        + "四、平台依法保护您的个人信息，未经您同意不会向第三方提供。\n"
                        + "五、违反本协议的，平台有权限制或终止您的账号。",
                "ado_created_time", time));
        store.insert("contract", "ct_id", Store.row("ct_content",
                "认证协议\n一、申请人保证所提交的企业资料、证照图片及个人信息真实有效。\n"
                        + "二、平台在 3 个工作日内完成审核，审核结果以站内消息通知。\n"
                        + "三、认证通过后，申请人可在平台发包、领包，并遵守发包领包合同的约定。\n"
                        + "四、资料有变更的，应及时重新提交认证。",
                "ct_created_time", time));
        store.insert("app_version", "ap_id", Store.row("ap_platform", "1", "ap_version", "1.0.0",
                "ap_remark", "首个正式版本：任务、货源、话题与资讯。", "ap_important", "0",
                "ap_fileurl", server.url() + Store.UPLOAD + "/sys-1.0.apk", "ap_createtime", time));
        // the share thumbnail: a small PNG kept like an upload, so its URL really answers
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, (x - 32) * (x - 32) + (y - 32) * (y - 32) < 700 ? 0xFFFFFF : 0x2BA245);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String logo = store.saveUpload(new Req.Upload("image", "share.png", png.toByteArray()));
        store.insert("app_share", "sh_id", Store.row("sh_title", "食品研发任务、原料货源，都在这里",
                "sh_image", server.url() + logo, "sh_created_time", time));
    }

    // ---- helpers ----

    private static JSONObject newUser(Store store, String phone, String pwd, JSONObject inviter) {
        JSONObject user = store.createUser(phone, pwd);
        user.put("invite_code", "Y" + (100000 + Integer.parseInt(user.getString("u_id"))));
        user.put("u_inviter_id", inviter == null ? "" : inviter.getString("u_id"));
        user.put("pa_name", "");
        user.put("pa_phone", "");
        message(store, user.getString("u_id"), "欢迎加入", "注册成功，完善认证后即可发布任务和货源。");
        return user;
    }

    private static JSONObject inviter(Store store, String code) {
        if (empty(code)) {
            return null;
        }
        JSONObject inviter = store.find("user", "invite_code", code.trim());
        if (inviter == null) {
            throw new StubServer.Fail("邀请码不存在");
        }
        return inviter;
    }

    /** Writes a message to the user's message list (SysMineNews; type 2 = 资讯 notice). */
    static void message(Store store, String userId, String name, String content) {
        String time = Store.now();
        store.insert("message", "me_id", Store.row("me_user_id", userId, "me_type", "2", "me_name", name,
                "me_content", content, "me_created_time", Store.date(time), "me_created_ms", time));
    }

    private static JSONObject newCertification(Store store, Req req, JSONObject user, String role) {
        String allow = user.getString("ac_allow");
        if ("0".equals(allow)) {
            throw new StubServer.Fail("认证正在审核中，请勿重复提交");
        }
        if ("1".equals(allow)) {
            throw new StubServer.Fail("您已通过认证");
        }
        String phone = req.need("phone");
        String sms = req.need("sms");
        checkPhone(phone);
        checkSms(store, phone, sms);
        String time = Store.now();
        JSONObject row = Store.row("ac_user_id", user.getString("u_id"), "ac_role_id", role, "ac_allow", "0",
                "ac_user_phone", phone, "ac_user_tel", user.getString("u_username"), "ac_created_time", time,
                "ac_update_time", time, "allow_time", "");
        for (String f : new String[]{"ac_address", "ac_company", "ac_free", "ac_friend_id", "ac_idcard", "ac_job",
                "ac_pay_id", "ac_people", "ac_read", "ac_servercompany", "ac_sex", "ac_shengchan_image", "ac_show",
                "ac_tel", "ac_tname", "ac_ut_id", "ac_verygood", "ac_workage", "ac_yingye_image"}) {
            row.put(f, "");
        }
        row.put("ac_friend_id", user.getString("u_inviter_id") == null ? "" : user.getString("u_inviter_id"));
        return row;
    }

    private static String submitCertification(Store store, JSONObject user, JSONObject row) {
        store.insert("certification", "ac_id", row);
        user.put("u_role_id", row.getString("ac_role_id"));
        user.put("ac_allow", "0");
        message(store, user.getString("u_id"), "认证已提交",
                "您的" + roleName(row.getString("ac_role_id")) + "认证已提交，请等待审核。");
        return row.getString("ac_id");
    }

    private static JSONObject certification(Store store, JSONObject user) {
        return last(store.where("certification", "ac_user_id", user.getString("u_id")));
    }

    private static String invoice(Store store, Req req, boolean company) {
        JSONObject user = req.user();
        String taskId = req.need("in_mission_id");
        JSONObject task = store.find("task", "m_id", taskId);
        if (task == null || !user.getString("u_id").equals(task.getString("m_user_id"))) {
            throw new StubServer.Fail("任务不存在");
        }
        if (store.find("invoice", "in_mission_id", taskId) != null) {
            throw new StubServer.Fail("该任务已申请过开票");
        }
        String head = req.need("in_head");
        JSONObject address = store.find("address", "s_id", req.need("in_address_id"));
        if (address == null || !user.getString("u_id").equals(address.getString("s_user_id"))) {
            throw new StubServer.Fail("请选择邮寄地址");
        }
        String ftype = "1".equals(req.param("in_ftype")) ? "1" : "2";
        if (company) {
            req.need("in_ein");
            if (ftype.equals("1")) {
                req.need("in_bank");
                req.need("in_bankaccount");
            }
        }
        JSONObject row = Store.row("in_user_id", user.getString("u_id"), "in_user_tel", user.getString("u_username"),
                "in_type", company ? "2" : "1", "in_ftype", ftype, "in_head", head,
                "in_ein", nz(req.param("in_ein")), "in_bank", nz(req.param("in_bank")),
                "in_bankaccount", nz(req.param("in_bankaccount")), "in_address_id", address.getString("s_id"),
                "in_address", address.getString("s_address"), "in_name", address.getString("s_name"),
                "in_tel", address.getString("s_tel"), "in_mission_id", taskId,
                "in_mission_number", nz(req.param("in_mission_number")), "in_moneys", task.getString("m_total_amount"),
                "in_status", "0", "in_created_time", Store.now());
        return store.insert("invoice", "in_id", row).getString("in_id");
    }

    private static JSONObject address(Store store, Req req) {
        JSONObject user = req.user();
        JSONObject row = store.find("address", "s_id", req.need("id"));
        if (row == null || !user.getString("u_id").equals(row.getString("s_user_id"))) {
            throw new StubServer.Fail("地址不存在");
        }
        return row;
    }

    private static void clearDefault(Store store, String uid) {
        for (JSONObject a : store.where("address", "s_user_id", uid)) {
            a.put("s_default", "0");
        }
    }

    private static JSONObject wxPay(JSONObject order) throws Exception {
        // The prepay id is made locally from the order number rather than returned by a WeChat Pay
        // unified order call, so the WeChat SDK cannot complete a real payment with it.
        String prepayid = "wx" + order.getString("o_number");
        order.put("o_prepayid", prepayid);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = md5("appid=" + WX_APPID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_MCH_ID
                + "&prepayid=" + prepayid + "&timestamp=" + timestamp + "&key=" + WX_KEY).toUpperCase();
        return Store.row("appid", WX_APPID, "partnerid", WX_MCH_ID, "prepayid", prepayid, "noncestr", nonce,
                "timestamp", timestamp, "sign", sign);
    }

    /** The order string the Alipay SDK's payV2 takes (its signature can't be a real RSA one here). */
    static String aliPay(JSONObject order, String subject) throws Exception {
        String biz = JSON.toJSONString(Store.row("out_trade_no", order.getString("o_number"),
                "total_amount", order.getString("o_amount"), "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
        String content = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + Store.date(order.getString("o_created_time")) + ":00&version=1.0";
        String sign = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256")
                .digest(content.getBytes(StandardCharsets.UTF_8)));
        StringBuilder out = new StringBuilder();
        for (String pair : (content + "&sign=" + sign).split("&")) {
            int eq = pair.indexOf('=');
            out.append(out.length() == 0 ? "" : "&").append(pair, 0, eq + 1)
                    .append(URLEncoder.encode(pair.substring(eq + 1), "UTF-8"));
        }
        return out.toString();
    }

    private static JSONObject page(Req req, String key, List<JSONObject> rows) {
        return Store.row(key, Store.page(rows, req.intParam("liststart", 0), req.intParam("listrows", 10)));
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    private static JSONObject last(List<JSONObject> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static BigDecimal amount(String text) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("请输入正确的金额");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw new StubServer.Fail("请输入正确的金额");
        }
        return amount;
    }

    private static void checkPhone(String phone) {
        if (!PHONE.matcher(phone).matches()) {
            throw new StubServer.Fail("请输入正确的手机号");
        }
    }

    private static void checkPassword(String pwd) {
        if (!PASSWORD.matcher(pwd).matches()) {
            throw new StubServer.Fail("请输入6-12位数字+字母组合的密码");
        }
    }

    private static void checkSms(Store store, String phone, String code) {
        if (!store.checkSms(phone, code)) {
            throw new StubServer.Fail("验证码错误");
        }
    }

    private static String roleName(String role) {
        return "2".equals(role) ? "食品企业" : "3".equals(role) ? "食品原料企业" : "研发工程师";
    }

    private static String payName(String paytype) {
        return "1".equals(paytype) ? "微信" : "支付宝";
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}

/*
 * Stand-in for the app's API server (it can't be had): accounts and people. SMS codes (random, printed
 * to the log), login by code or password, WeChat login and binding, password reset, phone binding and
 * change, token refresh, the profile and its updates, avatar upload, follows (attention toggles), fans
 * and follow lists, person cards, complaints, live share passwords.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.ApiServer.fail;
import static standin.ApiServer.notFound;
import static standin.ApiServer.ok;

final class AccountApi {

    private final Store st;

    AccountApi(Store store) {
        this.st = store;
    }

    void register(ApiServer s) {
        s.route("code", this::code);
        s.route("login", this::login);
        s.route("resetPsw", this::resetPsw);
        s.route("wxlogin", this::wxlogin);
        s.route("refreshToken", this::refreshToken);
        s.route("userInfo", r -> ok(userInfo(st, r.user(), true)));
        s.route("updataUserinfo", this::updateUserinfo);
        s.route("bindPhone", this::bindPhone);
        s.route("updatePhone", this::updatePhone);
        s.route("bindwx", this::bindwx);
        s.route("uploadimg", this::uploadimg);
        s.route("getpassword", this::getpassword);
        s.route("password", this::password);
        s.route("attention", this::attention);
        s.route("attentionList", r -> ok(people(r, st.where("follows", "user_id", r.need("user_id")), "anchor_id")));
        s.route("fans", r -> ok(people(r, st.where("follows", "anchor_id", r.need("user_id")), "user_id")));
        s.route("personPage", this::personPage);
        s.route("companyInfo", this::companyInfo);
        s.route("complaints", this::complaints);
    }

    // ---------------------------------------------------------------- views

    /** UserInfo: the login/profile family (SaveInfo) and the "mine" page family (MineFragment). */
    static JSONObject userInfo(Store st, JSONObject u, boolean withToken) {
        String uid = u.getString("user_id");
        String type = Store.str(u.get("user_type"));
        JSONObject o = new JSONObject(true);
        o.put("user_id", uid);
        if (withToken) {
            o.put("token", u.getString("token"));
            o.put("expire_time", String.valueOf(Store.epoch() + 30L * 24 * 3600));
        }
        o.put("nickname", u.getString("nickname"));
        o.put("avatar", Store.url(u.getString("avatar")));
        o.put("sex", Store.str(u.get("sex")));
        o.put("mobile", Store.str(u.get("mobile")));
        o.put("user_login", Store.str(u.get("mobile")));
        o.put("user_type", type);
        o.put("money", Store.money(Store.amount(u, "money")));
        o.put("votes", Store.money(Store.amount(u, "votes")));
        o.put("votes_total", Store.money(Store.amount(u, "votes_total")));
        o.put("level", Store.str(u.get("level")));
        o.put("level_anchor", Store.str(u.get("level_anchor")));
        o.put("level_progress", Store.str(u.get("level_progress")));
        o.put("vip_level", Store.str(u.get("vip_level")));
        o.put("binding_wechat", Store.empty(u.getString("wx_unionid")) ? "0" : "1");
        o.put("wx_unionid", Store.str(u.get("wx_unionid")));
        o.put("true_name", Store.str(u.get("true_name")));
        o.put("is_paypass", Store.empty(u.getString("pay_pass")) ? "0" : "1");
        o.put("add_book", st.where("bookshelf", "user_id", uid).isEmpty() ? "0" : "1");
        o.put("book_id", Store.str(u.get("book_id")));
        o.put("chapter_id", Store.str(u.get("chapter_id")));
        String fans = String.valueOf(st.where("follows", "anchor_id", uid).size());
        String follows = String.valueOf(st.where("follows", "user_id", uid).size());
        String collect = String.valueOf(st.where("collections", "user_id", uid).size());
        String coupons = String.valueOf(st.where("coupons", c -> uid.equals(c.getString("user_id")) && !"1".equals(c.getString("used"))).size());
        o.put("fans", fans);
        o.put("follows", follows);
        o.put("course_collect", collect);
        o.put("coupons_count", coupons);
        // the "mine" page family
        o.put("icon", Store.str(u.get("avatar")));
        o.put("vip", "0".equals(type) ? "0" : "1");
        o.put("viplevel", vipTier(u));
        o.put("vipname", u.getString("nickname"));
        o.put("vipnfvalue", Store.money(Store.amount(u, "votes_total")));
        o.put("vipsurplusstop", String.valueOf(u.getLongValue("vip_expire")));
        o.put("anchorstate", type);
        o.put("liveuser", "0".equals(type) ? "0" : "1");
        int level = u.getIntValue("level");
        o.put("levelnow", "Lv." + level);
        o.put("levelnext", "Lv." + (level + 1));
        o.put("integral", u.getIntValue("level_progress"));
        o.put("integralnext", 100);
        o.put("fansnum", fans);
        o.put("attentionnum", follows);
        o.put("likes", collect);
        o.put("lotternum", coupons);
        o.put("moneytotal", Store.money(Store.amount(u, "money")));
        o.put("moneynow", Store.money(Store.amount(u, "money")));
        o.put("authordisc", "0".equals(type) ? "未认证" : "已认证");
        return o;
    }

    /** 0..4 from vip_level (100, 200, 300, 1000). */
    static String vipTier(JSONObject u) {
        switch (Store.str(u.get("vip_level"))) {
            case "100": return "1";
            case "200": return "2";
            case "300": return "3";
            case "1000": return "4";
            default: return "0";
        }
    }

    static String vipName(JSONObject u) {
        switch (Store.str(u.get("vip_level"))) {
            case "100": return "银卡会员";
            case "200": return "金卡会员";
            case "300": return "钻石会员";
            case "1000": return "董事会员";
            default: return "";
        }
    }

    static boolean follows(Store st, String uid, String anchor) {
        return !Store.empty(uid) && st.exists("follows", "user_id", uid, "anchor_id", anchor);
    }

    /** FansInfo rows for follow records, the person being under key. */
    private List<JSONObject> people(ApiServer.Req r, List<JSONObject> links, String key) {
        if (st.user(r.get("user_id")) == null) throw notFound("用户");
        String me = r.uid();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject link : Store.page(links, r.get("page"))) {
            JSONObject u = st.user(link.getString(key));
            if (u == null) continue;
            JSONObject o = new JSONObject(true);
            o.put("id", u.getString("user_id"));
            o.put("nickname", u.getString("nickname"));
            o.put("avatar", Store.url(u.getString("avatar")));
            o.put("user_type", Store.str(u.get("user_type")));
            o.put("is_follow", follows(st, me, u.getString("user_id")) ? "1" : "0");
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- SMS and login

    private JSONObject code(ApiServer.Req r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw fail("0", "手机号格式不正确");
        String codeId = st.newSmsCode(mobile);
        System.out.println("[api stand-in] SMS code for " + mobile + ": " + st.lastSms.get(mobile));
        JSONObject data = new JSONObject();
        data.put("codeid", codeId);
        return ok(data);
    }

    private void checkCode(String mobile, String codeId, String code) {
        if (!st.checkSmsCode(mobile, codeId, code)) throw fail("0", "验证码错误");
    }

    /** Login by SMS code; creates the user on first login. With wx_unionid the WeChat account is bound to the phone. */
    private JSONObject login(ApiServer.Req r) {
        String mobile = r.need("mobile");
        checkCode(mobile, r.get("code_id"), r.need("code"));
        JSONObject u = st.userByMobile(mobile);
        if (u == null) {
            u = new JSONObject(true);
            u.put("user_id", st.nextId("users", "user_id"));
            u.put("mobile", mobile);
            u.put("password", "");
            u.put("pay_pass", "");
            u.put("nickname", r.get("nickname").isEmpty() ? "用户" + mobile.substring(mobile.length() - 4) : r.get("nickname"));
            u.put("avatar", r.get("avatar").isEmpty() ? "img/avatar/default.png" : r.get("avatar"));
            u.put("sex", r.get("sex").isEmpty() ? "0" : r.get("sex"));
            u.put("user_type", "0");
            u.put("level", "1");
            u.put("level_anchor", "1");
            u.put("level_progress", "0");
            u.put("vip_level", "0");
            u.put("vip_expire", 0);
            u.put("money", "0.00");
            u.put("votes", "0.00");
            u.put("votes_total", "0.00");
            u.put("wx_unionid", "");
            u.put("true_name", "");
            u.put("create_time", Store.now());
            st.insert("users", u);
        }
        String wx = r.get("wx_unionid");
        if (!wx.isEmpty()) {
            JSONObject other = st.find("users", "wx_unionid", wx);
            if (other != null && other != u) throw fail("0", "该微信已绑定其他账号");
            u.put("wx_unionid", wx);
        }
        st.issueToken(u);
        return ok(userInfo(st, u, true));
    }

    /** Code check before a new password: logs the user in (the new password follows through updataUserinfo). */
    private JSONObject resetPsw(ApiServer.Req r) {
        String mobile = r.need("mobile");
        checkCode(mobile, r.get("code_id"), r.need("code"));
        JSONObject u = st.userByMobile(mobile);
        if (u == null) throw fail("0", "该手机号未注册");
        st.issueToken(u);
        return ok(userInfo(st, u, true));
    }

    /** long_type "phone": mobile + password; long_type "wx": wx_unionid, "-1000" when no account holds it. */
    private JSONObject wxlogin(ApiServer.Req r) {
        JSONObject u;
        if ("wx".equals(r.get("long_type"))) {
            u = st.find("users", "wx_unionid", r.need("wx_unionid"));
            if (u == null) throw fail("-1000", "请绑定手机号");
        } else {
            u = st.userByMobile(r.need("mobile"));
            if (u == null) throw fail("0", "该手机号未注册");
            if (Store.empty(u.getString("password"))) throw fail("0", "未设置密码，请用验证码登录");
            if (!u.getString("password").equals(r.need("password"))) throw fail("0", "密码错误");
        }
        st.issueToken(u);
        return ok(userInfo(st, u, true));
    }

    /** A fresh token for a valid one; "-202" for unknown tokens. */
    private JSONObject refreshToken(ApiServer.Req r) {
        JSONObject u = r.userOrNull();
        if (u == null) throw fail("-202", "登录已失效，请重新登录");
        st.issueToken(u);
        return ok(userInfo(st, u, true));
    }

    // ---------------------------------------------------------------- profile

    private JSONObject updateUserinfo(ApiServer.Req r) {
        JSONObject u = r.user();
        if (!r.get("avatar").isEmpty()) {
            String id = r.get("avatar");
            if (!st.uploads.containsKey(id)) throw notFound("图片");
            u.put("avatar", "upload/" + id + ".jpg");
        }
        if (!r.get("nickname").isEmpty()) u.put("nickname", r.get("nickname"));
        if (!r.get("sex").isEmpty()) u.put("sex", r.get("sex"));
        if (!r.get("password").isEmpty()) {
            if (r.get("password").length() < 6) throw fail("0", "密码至少6位");
            u.put("password", r.get("password"));
        }
        if (!r.get("pay_pass").isEmpty()) {
            if (!r.get("pay_pass").matches("\\d{6}")) throw fail("0", "支付密码为6位数字");
            u.put("pay_pass", r.get("pay_pass"));
        }
        JSONObject env = ok();
        env.put("user", userInfo(st, u, true));
        return env;
    }

    private JSONObject uploadimg(ApiServer.Req r) {
        byte[] file = r.files.get("upload");
        if (file == null || file.length == 0) throw fail("0", "请选择图片");
        String id = String.valueOf(st.uploads.size() + 1);
        st.uploads.put(id, file);
        JSONObject data = new JSONObject(true);
        data.put("id", id);
        data.put("path", Store.url("upload/" + id + ".jpg"));
        return ok(data);
    }

    private JSONObject bindPhone(ApiServer.Req r) {
        JSONObject u = r.user();
        String mobile = r.need("mobile");
        checkCode(mobile, r.get("code_id"), r.need("code"));
        JSONObject other = st.userByMobile(mobile);
        if (other != null && other != u) throw fail("0", "该手机号已被绑定");
        u.put("mobile", mobile);
        if (!r.get("nickname").isEmpty()) u.put("nickname", r.get("nickname"));
        if (!r.get("sex").isEmpty()) u.put("sex", r.get("sex"));
        if (!r.get("avatar").isEmpty()) u.put("avatar", r.get("avatar"));
        return ok();
    }

    /** Both codes are checked, the old phone's and the new one's, before either is used up. */
    private JSONObject updatePhone(ApiServer.Req r) {
        JSONObject u = r.user();
        String mobile = r.need("mobile");
        if (!mobile.equals(u.getString("mobile"))) throw fail("0", "原手机号不正确");
        String newMobile = r.need("new_mobile");
        if (st.userByMobile(newMobile) != null) throw fail("0", "该手机号已被绑定");
        if (!st.smsCodeIs(newMobile, r.get("new_code_id"), r.need("new_code"))) throw fail("0", "验证码错误");
        checkCode(mobile, r.get("code_id"), r.need("code"));
        checkCode(newMobile, r.get("new_code_id"), r.need("new_code"));
        u.put("mobile", newMobile);
        return ok();
    }

    private JSONObject bindwx(ApiServer.Req r) {
        JSONObject u = r.user();
        String wx = r.need("wx_unionid");
        JSONObject other = st.find("users", "wx_unionid", wx);
        if (other != null && other != u) throw fail("0", "该微信已绑定其他账号");
        u.put("wx_unionid", wx);
        return ok();
    }

    /** A share password (口令) for the user's live room, valid for expire_time seconds. */
    private JSONObject getpassword(ApiServer.Req r) {
        JSONObject u = r.user();
        String target = r.get("code_id").isEmpty() ? u.getString("user_id") : r.get("code_id");
        long expire;
        try {
            expire = Long.parseLong(r.get("expire_time"));
        } catch (NumberFormatException e) {
            expire = 3600;
        }
        String word = String.format("%08d", st.random.nextInt(100000000));
        JSONObject row = new JSONObject(true);
        row.put("password", word);
        row.put("code_type", r.get("code_type"));
        row.put("code_id", target);
        row.put("user_id", u.getString("user_id"));
        row.put("expire", Store.epoch() + expire);
        st.insert("share_passwords", row);
        JSONObject data = new JSONObject();
        data.put("content", "复制这段口令¥" + word + "¥打开应用，进入" + u.getString("nickname") + "的直播间");
        return ok(data);
    }

    /**
     * Checks a share password, alone or inside the shared text (¥code¥), and answers the live it
     * leads to (LivePlayerInfo with extra room_id/company_id).
     */
    private JSONObject password(ApiServer.Req r) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("¥(\\w+)¥").matcher(r.need("password"));
        JSONObject row = st.find("share_passwords", "password", m.find() ? m.group(1) : r.get("password").trim());
        if (row == null || row.getLongValue("expire") < Store.epoch()) throw fail("0", "口令无效或已过期");
        JSONObject anchor = st.user(row.getString("code_id"));
        JSONObject live = anchor == null ? null : LiveApi.liveOfAnchor(st, anchor.getString("user_id"));
        if (live == null) throw fail("0", "直播已结束");
        JSONObject o = new JSONObject(true);
        o.put("code_type", row.getString("code_type"));
        o.put("code_id", row.getString("code_id"));
        o.put("user_id", anchor.getString("user_id"));
        o.put("nickname", anchor.getString("nickname"));
        o.put("avatar", Store.url(anchor.getString("avatar")));
        o.put("title", live.getString("title"));
        o.put("stream", live.getString("stream"));
        o.put("live_type", live.getString("live_type"));
        o.put("extra", new JSONObject(true).fluentPut("room_id", Store.str(live.get("room_id"))).fluentPut("company_id", Store.str(live.get("company_id")))
                .fluentPut("chapter_id", Store.str(live.get("chapter_id"))).fluentPut("course_id", Store.str(live.get("course_id"))));
        return ok(o);
    }

    // ---------------------------------------------------------------- follows and person cards

    private JSONObject attention(ApiServer.Req r) {
        JSONObject u = r.user();
        String anchor = r.need("anchor_id");
        if (st.user(anchor) == null) throw notFound("用户");
        if (anchor.equals(u.getString("user_id"))) throw fail("0", "不能关注自己");
        if (!st.remove("follows", "user_id", u.getString("user_id"), "anchor_id", anchor)) {
            st.insert("follows", new JSONObject(true).fluentPut("user_id", u.getString("user_id")).fluentPut("anchor_id", anchor));
        }
        return ok();
    }

    /** Role of a user in an anchor's room: 50 the anchor, 30 an admin, 0 others. */
    static String roomRole(Store st, String uid, String anchor) {
        if (Store.empty(uid)) return "0";
        if (uid.equals(anchor)) return "50";
        return st.exists("admins", "anchor_id", anchor, "user_id", uid) ? "30" : "0";
    }

    static JSONObject teacherDetail(Store st, JSONObject u, String viewer, String anchor) {
        String uid = u.getString("user_id");
        JSONObject o = new JSONObject(true);
        o.put("id", uid);
        o.put("nickname", u.getString("nickname"));
        o.put("avatar", Store.url(u.getString("avatar")));
        o.put("user_avatar", Store.url(u.getString("avatar")));
        o.put("sex", Store.str(u.get("sex")));
        o.put("level", Store.str(u.get("level")));
        o.put("level_anchor", Store.str(u.get("level_anchor")));
        o.put("u_type", roomRole(st, uid, anchor));
        o.put("current_u_type", roomRole(st, viewer, anchor));
        o.put("user_type", Store.str(u.get("user_type")));
        o.put("vip_level", Store.str(u.get("vip_level")));
        o.put("fans", String.valueOf(st.where("follows", "anchor_id", uid).size()));
        o.put("follows", String.valueOf(st.where("follows", "user_id", uid).size()));
        o.put("votes_total", Store.money(Store.amount(u, "votes_total")));
        o.put("room_count", String.valueOf(st.where("rooms", "company_id", uid).size()));
        o.put("course_count", String.valueOf(st.where("courses", "teacher_id", uid).size()));
        o.put("book_count", String.valueOf(st.where("books", "author_id", uid).size()));
        o.put("info_url", Store.url("web/webTeacherinclude?id=" + uid));
        o.put("is_follow", follows(st, viewer, uid) ? "1" : "0");
        return o;
    }

    private JSONObject personPage(ApiServer.Req r) {
        JSONObject u = st.user(r.need("user_id"));
        if (u == null) throw notFound("用户");
        String anchor = r.get("anchor_id").isEmpty() ? u.getString("user_id") : r.get("anchor_id");
        return ok(teacherDetail(st, u, r.uid(), anchor));
    }

    private JSONObject companyInfo(ApiServer.Req r) {
        JSONObject u = st.user(r.need("company_id"));
        if (u == null || !"2".equals(u.getString("user_type"))) throw notFound("企业");
        return ok(teacherDetail(st, u, r.uid(), u.getString("user_id")));
    }

    private JSONObject complaints(ApiServer.Req r) {
        JSONObject u = r.user();
        if (st.user(r.need("to_uid")) == null) throw notFound("用户");
        JSONObject row = new JSONObject(true);
        row.put("aid", st.nextId("complaints", "aid"));
        row.put("user_id", u.getString("user_id"));
        row.put("to_uid", r.get("to_uid"));
        row.put("type", r.get("type"));
        row.put("text", r.need("text"));
        row.put("task_id", r.get("task_id"));
        row.put("create_time", Store.now());
        st.insert("complaints", row);
        return ok();
    }

    static JSONArray avatars(Store st, List<String> uids, int max) {
        JSONArray a = new JSONArray();
        for (String id : uids) {
            JSONObject u = st.user(id);
            if (u != null && a.size() < max) a.add(Store.url(u.getString("avatar")));
        }
        return a;
    }
}

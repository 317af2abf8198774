/*
 * Stand-in for the app's API server (it can't be had): live rooms. Entering a live (viewer), what an
 * anchor may start (course chapters, enterprise rooms), creating, starting and closing a live (a closed
 * course live becomes the chapter's replay, a closed room live an enterprise record), co-hosts ("wheat"),
 * audience and rank lists, room admins and bans, quizzes (question banks, answers, statistics), and the
 * go-live notices to followers (UMPush).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.ApiServer.fail;
import static standin.ApiServer.notFound;
import static standin.ApiServer.ok;

final class LiveApi {

    static final int MAX_WHEAT = 2;
    static final String SOCKET_URL = "http://chat.example:" + ChatServer.PORT;
    static final String RTMP = "rtmp://api.example/live/";

    private final Store st;

    LiveApi(Store store) {
        this.st = store;
    }

    void register(ApiServer s) {
        s.route("liveplayer", this::liveplayer);
        s.route("liveteacher", this::liveteacher);
        s.route("liveenterprise", this::liveenterprise);
        s.route("liveCreate", this::liveCreate);
        s.route("livestate", this::livestate);
        s.route("closeLivestate", this::closeLivestate);
        s.route("closelive", this::closelive);
        s.route("eventhewheat", this::wheat);
        s.route("eventhewheatauthentication", this::wheatAuthentication);
        s.route("eventhewheatadd", this::wheatAdd);
        s.route("eventhewheatdelete", this::wheatDelete);
        s.route("roomPeople", this::roomPeople);
        s.route("adminList", this::adminList);
        s.route("addAdmin", this::addAdmin);
        s.route("cancleAdmin", this::cancelAdmin);
        s.route("banned", this::banned);
        s.route("ranklist", this::ranklist);
        s.route("questionbank", this::questionbank);
        s.route("titlelist", this::titlelist);
        s.route("submittheanswer", this::submit);
        s.route("answerstatistical", this::statistics);
        s.route("UMPush", this::push);
    }

    // ---------------------------------------------------------------- lookups

    /** The anchor's live that is on air, or null. */
    static JSONObject liveOfAnchor(Store st, String anchor) {
        for (JSONObject l : st.where("lives", "anchor_id", anchor)) {
            if ("1".equals(l.getString("live_status"))) return l;
        }
        return null;
    }

    static JSONObject liveByStream(Store st, String stream) {
        JSONObject l = st.find("lives", "stream", stream);
        if (l == null) throw notFound("直播");
        return l;
    }

    private JSONObject onAir(String anchor) {
        JSONObject l = liveOfAnchor(st, anchor);
        if (l == null) throw fail("0", "主播暂未开播");
        return l;
    }

    private static JSONObject socketHandle(JSONObject me, JSONObject live) {
        JSONObject o = new JSONObject(true);
        o.put("uid", me.getString("user_id"));
        o.put("token", me.getString("token"));
        o.put("nickname", me.getString("nickname"));
        o.put("head", Store.url(me.getString("avatar")));
        o.put("roomnum", live.getString("stream"));
        o.put("stream", live.getString("stream"));
        return o;
    }

    private static JSONObject extra(JSONObject live) {
        JSONObject o = new JSONObject(true);
        o.put("room_id", Store.str(live.get("room_id")));
        o.put("chapter_id", Store.str(live.get("chapter_id")));
        o.put("company_id", Store.str(live.get("company_id")));
        o.put("course_id", Store.str(live.get("course_id")));
        return o;
    }

    private static JSONObject rankInfo(JSONObject u, BigDecimal score) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.getString("user_id"));
        o.put("nickname", u.getString("nickname"));
        o.put("user_nicename", u.getString("nickname"));
        o.put("avatar", Store.url(u.getString("avatar")));
        o.put("sex", Store.str(u.get("sex")));
        o.put("level", Store.str(u.get("level")).isEmpty() ? "1" : u.getString("level"));
        o.put("score", Store.money(score));
        return o;
    }

    /** Gift money each user sent, among gifts matching key = value. */
    private Map<String, BigDecimal> giftTotals(String key, String value) {
        Map<String, BigDecimal> totals = new HashMap<>();
        for (JSONObject g : st.where("gifts_sent", key, value)) {
            totals.merge(g.getString("user_id"), Store.amount(g, "money"), BigDecimal::add);
        }
        return totals;
    }

    private static boolean isAnchorType(JSONObject u) {
        return "1".equals(u.getString("user_type")) || "2".equals(u.getString("user_type"));
    }

    // ---------------------------------------------------------------- viewer

    private JSONObject liveplayer(ApiServer.Req r) {
        JSONObject me = r.user();
        JSONObject anchor = st.user(r.need("anchor_id"));
        if (anchor == null) throw notFound("主播");
        JSONObject live = onAir(anchor.getString("user_id"));
        String uid = me.getString("user_id");
        if (!uid.equals(anchor.getString("user_id"))) {
            if ("1".equals(live.getString("live_type"))) {
                JSONObject c = st.find("courses", "aid", live.getString("course_id"));
                if (c != null && Store.amount(c, "price").signum() > 0 && !CourseApi.bought(st, uid, c)) {
                    throw fail("0", "请先购买课程");
                }
            }
            if ("2".equals(live.getString("live_type"))) {
                JSONObject room = st.find("rooms", "room_id", live.getString("room_id"));
                if (room != null && !RoomApi.member(st, room, uid)) throw fail("0", "请先加入企业房间");
            }
        }
        if (!st.exists("audience", "stream", live.getString("stream"), "user_id", uid)) {
            st.insert("audience", new JSONObject(true).fluentPut("stream", live.getString("stream")).fluentPut("user_id", uid));
        }
        JSONObject o = new JSONObject(true);
        o.put("user_id", anchor.getString("user_id"));
        o.put("nickname", anchor.getString("nickname"));
        o.put("avatar", Store.url(anchor.getString("avatar")));
        o.put("title", live.getString("title"));
        o.put("stream", live.getString("stream"));
        o.put("live_type", live.getString("live_type"));
        o.put("link_mic", Store.str(live.get("link_mic")));
        o.put("nums", String.valueOf(st.where("audience", "stream", live.getString("stream")).size()));
        o.put("votes_total", Store.money(Store.amount(anchor, "votes_total")));
        o.put("answer_id", Store.empty(live.getString("answer_id")) ? "0" : live.getString("answer_id"));
        o.put("is_follow", AccountApi.follows(st, uid, anchor.getString("user_id")) ? "1" : "0");
        o.put("socket_url", SOCKET_URL);
        o.put("socket_handle", socketHandle(me, live));
        o.put("pull", new JSONObject().fluentPut("rtmp", RTMP + live.getString("stream")));
        o.put("pull_mic", new JSONObject().fluentPut("rtmp", RTMP + live.getString("stream") + "_mix"));
        o.put("extra", extra(live));
        return ok(o);
    }

    // ---------------------------------------------------------------- anchor

    /** The teacher's live chapters still to come; "-1000" for users who may not go live. */
    private JSONObject liveteacher(ApiServer.Req r) {
        JSONObject me = r.user();
        if (!isAnchorType(me)) throw fail("-1000", "您还未认证讲师，请先认证");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.where("courses", "teacher_id", me.getString("user_id"))) {
            if (!"1".equals(c.getString("video_type"))) continue;
            for (JSONObject ch : CourseApi.chapters(st, c.getString("aid"))) {
                if (!"1".equals(ch.getString("video_type"))) continue;
                out.add(new JSONObject(true).fluentPut("aid", ch.getString("aid")).fluentPut("course_id", c.getString("aid"))
                        .fluentPut("title", c.getString("title") + " " + ch.getString("name"))
                        .fluentPut("start_time", Store.date(ch.getLongValue("start_time"))));
            }
        }
        if (out.isEmpty()) throw fail("-1000", "您还没有待直播的课程，请先添加课程");
        return ok(out);
    }

    private JSONObject liveenterprise(ApiServer.Req r) {
        JSONObject me = r.user();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject room : st.where("rooms", "company_id", me.getString("user_id"))) {
            out.add(new JSONObject(true).fluentPut("aid", room.getString("room_id")).fluentPut("name", room.getString("name")));
        }
        if (out.isEmpty()) throw fail("0", "您还没有企业房间");
        return ok(out);
    }

    /** live_type "1": course_id + chapter_id; "2": room_id; "0": title. The live is on air after livestate. */
    private JSONObject liveCreate(ApiServer.Req r) {
        JSONObject me = r.user();
        String uid = me.getString("user_id");
        if (!isAnchorType(me)) throw fail("-1000", "您还未认证讲师，请先认证");
        String type = r.need("live_type");
        JSONObject live = new JSONObject(true);
        live.put("anchor_id", uid);
        live.put("live_type", type);
        live.put("link_mic", "1");
        switch (type) {
            case "1": {
                JSONObject ch = st.find("chapters", "aid", r.need("chapter_id"));
                JSONObject c = ch == null ? null : st.find("courses", "aid", ch.getString("course_id"));
                if (c == null || !uid.equals(c.getString("teacher_id"))) throw notFound("课程章节");
                live.put("course_id", c.getString("aid"));
                live.put("chapter_id", ch.getString("aid"));
                live.put("title", c.getString("title") + " " + ch.getString("name"));
                break;
            }
            case "2": {
                JSONObject room = st.find("rooms", "room_id", r.need("room_id"));
                if (room == null || !uid.equals(room.getString("company_id"))) throw notFound("企业房间");
                live.put("room_id", room.getString("room_id"));
                live.put("company_id", uid);
                live.put("title", room.getString("name"));
                break;
            }
            case "0":
                live.put("title", r.get("title").isEmpty() ? me.getString("nickname") + "的直播" : r.get("title"));
                break;
            default:
                throw fail("0", "直播类型不正确");
        }
        String answer = r.get("answer_id");
        if (!answer.isEmpty()) {
            JSONObject bank = st.find("question_banks", "aid", answer);
            if (bank == null || !uid.equals(bank.getString("user_id"))) throw notFound("题库");
            live.put("answer_id", answer);
        } else {
            live.put("answer_id", "0");
        }
        // a live still open is closed first
        for (JSONObject old : st.where("lives", "anchor_id", uid)) {
            if (!"2".equals(old.getString("live_status"))) close(old);
        }
        live.put("stream", "live_" + uid + "_" + st.nextId("lives", "seq"));
        live.put("seq", st.nextId("lives", "seq"));
        live.put("live_status", "0");
        live.put("create_time", Store.epoch());
        st.insert("lives", live);
        JSONObject o = new JSONObject(true);
        o.put("nickname", me.getString("nickname"));
        o.put("avatar", Store.url(me.getString("avatar")));
        o.put("title", live.getString("title"));
        o.put("stream", live.getString("stream"));
        o.put("rtmp", RTMP + live.getString("stream") + "?key=" + Integer.toHexString(st.random.nextInt()));
        o.put("live_type", type);
        o.put("link_mic", "1");
        o.put("votes_total", Store.money(Store.amount(me, "votes_total")));
        o.put("socket_url", SOCKET_URL);
        o.put("socket_handle", socketHandle(me, live));
        o.put("extra", extra(live));
        return ok(o);
    }

    private JSONObject latestOf(String anchor) {
        JSONObject last = null;
        for (JSONObject l : st.where("lives", "anchor_id", anchor)) {
            if (!"2".equals(l.getString("live_status"))) last = l;
        }
        if (last == null) throw notFound("直播");
        return last;
    }

    private JSONObject mineAsAnchor(ApiServer.Req r) {
        JSONObject me = r.user();
        if (!me.getString("user_id").equals(r.need("anchor_id"))) throw fail("0", "您没有权限");
        return me;
    }

    /** The anchor's created live goes on air. */
    private JSONObject livestate(ApiServer.Req r) {
        JSONObject me = mineAsAnchor(r);
        JSONObject live = latestOf(me.getString("user_id"));
        live.put("live_status", "1");
        live.put("start_time", Store.epoch());
        if (!Store.empty(live.getString("chapter_id"))) {
            JSONObject ch = st.find("chapters", "aid", live.getString("chapter_id"));
            if (ch != null) ch.put("live_status", "1");
        }
        if (!Store.empty(live.getString("room_id"))) {
            JSONObject room = st.find("rooms", "room_id", live.getString("room_id"));
            if (room != null) room.put("live_status", "1");
        }
        return ok();
    }

    private JSONObject closeLivestate(ApiServer.Req r) {
        JSONObject me = mineAsAnchor(r);
        close(latestOf(me.getString("user_id")));
        return ok();
    }

    /** Ends a live: a course chapter gets its replay, a room gets a record; co-hosts leave. */
    private void close(JSONObject live) {
        if ("2".equals(live.getString("live_status"))) return;
        boolean aired = "1".equals(live.getString("live_status"));
        live.put("live_status", "2");
        live.put("end_time", Store.epoch());
        if (!live.containsKey("start_time")) live.put("start_time", live.getLongValue("create_time"));
        String media = "media/" + live.getString("stream") + ".m3u8";
        long seconds = live.getLongValue("end_time") - live.getLongValue("start_time");
        JSONArray mediaList = new JSONArray();
        mediaList.add(new JSONObject(true).fluentPut("playurl", media).fluentPut("duration", String.valueOf(seconds)));
        if (!Store.empty(live.getString("chapter_id"))) {
            JSONObject ch = st.find("chapters", "aid", live.getString("chapter_id"));
            if (ch != null) {
                ch.put("live_status", "0");
                if (aired) {
                    ch.put("video_type", "3");
                    ch.put("media", mediaList);
                }
            }
        }
        if (!Store.empty(live.getString("room_id"))) {
            JSONObject room = st.find("rooms", "room_id", live.getString("room_id"));
            if (room != null) room.put("live_status", "0");
            if (aired) {
                st.insert("room_records", new JSONObject(true).fluentPut("room_id", live.getString("room_id"))
                        .fluentPut("stream", live.getString("stream")).fluentPut("start_time", Store.date(live.getLongValue("start_time")))
                        .fluentPut("answer_id", live.getString("answer_id")).fluentPut("media", mediaList));
            }
        }
        st.t("wheat").removeIf(w -> live.getString("anchor_id").equals(w.getString("anchor_id")));
    }

    /** The summary of a live (closing it when still open). */
    private JSONObject closelive(ApiServer.Req r) {
        JSONObject me = r.user();
        JSONObject live = liveByStream(st, r.need("stream"));
        if (me.getString("user_id").equals(live.getString("anchor_id"))) close(live);
        JSONObject anchor = st.user(live.getString("anchor_id"));
        long end = live.containsKey("end_time") ? live.getLongValue("end_time") : Store.epoch();
        long start = live.containsKey("start_time") ? live.getLongValue("start_time") : live.getLongValue("create_time");
        long secs = Math.max(0, end - start);
        BigDecimal fee = BigDecimal.ZERO;
        for (JSONObject g : st.where("gifts_sent", "stream", live.getString("stream"))) fee = fee.add(Store.amount(g, "money"));
        JSONObject o = new JSONObject(true);
        o.put("title", live.getString("title"));
        o.put("avatar", anchor == null ? "" : Store.url(anchor.getString("avatar")));
        o.put("nums", String.valueOf(st.where("audience", "stream", live.getString("stream")).size()));
        o.put("times", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
        o.put("total_fee", Store.money(fee));
        return ok(o);
    }

    // ---------------------------------------------------------------- co-hosts

    private List<JSONObject> cohosts(String anchor) {
        return st.where("wheat", "anchor_id", anchor);
    }

    /** Push and pull addresses for the caller co-hosting with anchor_id; playitems = the other co-hosts. */
    private JSONObject wheat(ApiServer.Req r) {
        JSONObject me = r.user();
        String uid = me.getString("user_id");
        JSONObject live = onAir(r.need("anchor_id"));
        JSONArray items = new JSONArray();
        items.add(new JSONObject(true).fluentPut("userid", live.getString("anchor_id")).fluentPut("playurl", RTMP + live.getString("stream")));
        for (JSONObject w : cohosts(live.getString("anchor_id"))) {
            if (uid.equals(w.getString("user_id"))) continue;
            items.add(new JSONObject(true).fluentPut("userid", w.getString("user_id"))
                    .fluentPut("playurl", RTMP + live.getString("stream") + "_mic_" + w.getString("user_id")));
        }
        JSONObject o = new JSONObject(true);
        o.put("uid", live.getString("anchor_id"));
        o.put("touid", uid);
        o.put("uname", me.getString("nickname"));
        o.put("uhead", Store.url(me.getString("avatar")));
        o.put("action", "2");
        o.put("state", "1");
        o.put("push", RTMP + live.getString("stream") + "_mic_" + uid);
        o.put("playurl", RTMP + live.getString("stream"));
        o.put("playitems", items.toJSONString());
        o.put("postion", 0);
        return ok(o);
    }

    /** May the anchor take one more co-host? */
    private JSONObject wheatAuthentication(ApiServer.Req r) {
        JSONObject me = r.user();
        onAir(me.getString("user_id"));
        if (cohosts(me.getString("user_id")).size() >= MAX_WHEAT) throw fail("0", "连麦人数已满");
        return ok();
    }

    private JSONObject wheatAdd(ApiServer.Req r) {
        JSONObject me = r.user();
        String anchor = me.getString("user_id");
        onAir(anchor);
        String other = r.need("min_anchor_id");
        if (st.user(other) == null) throw notFound("用户");
        if (other.equals(anchor)) throw fail("0", "不能与自己连麦");
        if (!st.exists("wheat", "anchor_id", anchor, "user_id", other)) {
            if (cohosts(anchor).size() >= MAX_WHEAT) throw fail("0", "连麦人数已满");
            st.insert("wheat", new JSONObject(true).fluentPut("anchor_id", anchor).fluentPut("user_id", other)
                    .fluentPut("width", r.get("width")).fluentPut("height", r.get("height")));
        }
        return ok();
    }

    private JSONObject wheatDelete(ApiServer.Req r) {
        JSONObject me = r.user();
        String other = r.need("min_anchor_id");
        // the anchor ends a co-host, or a co-host leaves
        boolean removed = st.remove("wheat", "anchor_id", me.getString("user_id"), "user_id", other)
                || st.remove("wheat", "anchor_id", other, "user_id", me.getString("user_id"));
        if (!removed) throw fail("0", "该用户未连麦");
        return ok();
    }

    // ---------------------------------------------------------------- people in a room

    private JSONObject roomPeople(ApiServer.Req r) {
        JSONObject live = liveByStream(st, r.need("stream"));
        Map<String, BigDecimal> totals = giftTotals("stream", live.getString("stream"));
        List<JSONObject> people = new ArrayList<>();
        for (JSONObject a : st.where("audience", "stream", live.getString("stream"))) {
            JSONObject u = st.user(a.getString("user_id"));
            if (u != null) people.add(rankInfo(u, totals.getOrDefault(u.getString("user_id"), BigDecimal.ZERO)));
        }
        people.sort((x, y) -> Store.amount(y, "score").compareTo(Store.amount(x, "score")));
        return ok(new JSONObject().fluentPut("lists", Store.page(people, r.get("page"))));
    }

    private JSONObject adminList(ApiServer.Req r) {
        r.user();
        String anchor = r.need("anchor_id");
        if (st.user(anchor) == null) throw notFound("主播");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : st.where("admins", "anchor_id", anchor)) {
            JSONObject u = st.user(a.getString("user_id"));
            if (u != null) out.add(rankInfo(u, BigDecimal.ZERO));
        }
        return ok(out);
    }

    private JSONObject addAdmin(ApiServer.Req r) {
        mineAsAnchor(r);
        String anchor = r.get("anchor_id"), user = r.need("user_id");
        if (st.user(user) == null) throw notFound("用户");
        if (user.equals(anchor)) throw fail("0", "不能设置自己为管理员");
        if (st.exists("admins", "anchor_id", anchor, "user_id", user)) throw fail("0", "该用户已是管理员");
        st.insert("admins", new JSONObject(true).fluentPut("anchor_id", anchor).fluentPut("user_id", user));
        return ok();
    }

    private JSONObject cancelAdmin(ApiServer.Req r) {
        mineAsAnchor(r);
        if (!st.remove("admins", "anchor_id", r.get("anchor_id"), "user_id", r.need("user_id"))) throw fail("0", "该用户不是管理员");
        return ok();
    }

    /** The anchor or an admin silences a user in the anchor's room for `second` seconds. */
    private JSONObject banned(ApiServer.Req r) {
        JSONObject me = r.user();
        String anchor = r.need("anchor_id"), user = r.need("user_id");
        if (st.user(user) == null) throw notFound("用户");
        int mine = Integer.parseInt(AccountApi.roomRole(st, me.getString("user_id"), anchor));
        int theirs = Integer.parseInt(AccountApi.roomRole(st, user, anchor));
        if (mine < 30 || theirs >= mine) throw fail("0", "您没有权限");
        long secs;
        try {
            secs = Long.parseLong(r.get("second"));
        } catch (NumberFormatException e) {
            secs = 300;
        }
        st.remove("bans", "anchor_id", anchor, "user_id", user);
        st.insert("bans", new JSONObject(true).fluentPut("anchor_id", anchor).fluentPut("user_id", user)
                .fluentPut("until", Store.epoch() + secs).fluentPut("by", me.getString("user_id")));
        return ok();
    }

    /**
     * RoomRankActivity's two tabs, both for anchor `id`: type "1" what each user sent in the anchor's
     * live on air, "2" what each user sent the anchor in all; every user but the anchor is ranked
     * (RankFragment fills three places before its list). Else all users by income.
     */
    private JSONObject ranklist(ApiServer.Req r) {
        String type = r.get("type"), id = r.get("id");
        List<JSONObject> rows = new ArrayList<>();
        if ("1".equals(type) || "2".equals(type)) {
            if (st.user(id) == null) throw notFound("主播");
            JSONObject live = liveOfAnchor(st, id);
            Map<String, BigDecimal> totals = "2".equals(type) ? giftTotals("anchor_id", id)
                    : live == null ? new HashMap<>() : giftTotals("stream", live.getString("stream"));
            for (JSONObject u : st.t("users")) {
                if (!id.equals(u.getString("user_id"))) rows.add(rankInfo(u, totals.getOrDefault(u.getString("user_id"), BigDecimal.ZERO)));
            }
        } else {
            for (JSONObject u : st.t("users")) rows.add(rankInfo(u, Store.amount(u, "votes_total")));
        }
        rows.sort((x, y) -> Store.amount(y, "score").compareTo(Store.amount(x, "score")));
        return ok(new JSONObject().fluentPut("rankdata", rows.subList(0, Math.min(rows.size(), Store.PAGE_SIZE))));
    }

    // ---------------------------------------------------------------- quizzes

    private JSONObject questionbank(ApiServer.Req r) {
        JSONObject me = r.user();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : st.where("question_banks", "user_id", me.getString("user_id"))) {
            out.add(new JSONObject(true).fluentPut("aid", b.getString("aid")).fluentPut("title", b.getString("title"))
                    .fluentPut("nums", String.valueOf(Store.rows(b, "questions").size())));
        }
        return ok(out);
    }

    private static Set<String> rightOptions(JSONObject q) {
        Set<String> right = new LinkedHashSet<>();
        for (JSONObject o : Store.rows(q, "options")) if ("1".equals(o.getString("is_check"))) right.add(o.getString("option_name"));
        return right;
    }

    private JSONObject question(JSONObject live, String questionId) {
        JSONObject bank = st.find("question_banks", "aid", live.getString("answer_id"));
        if (bank != null) for (JSONObject q : Store.rows(bank, "questions")) {
            if (questionId.equals(q.getString("question_id"))) return q;
        }
        throw notFound("题目");
    }

    private JSONObject titlelist(ApiServer.Req r) {
        r.user();
        JSONObject live = liveByStream(st, r.need("stream"));
        JSONObject bank = st.find("question_banks", "aid", live.getString("answer_id"));
        List<JSONObject> out = new ArrayList<>();
        if (bank != null) for (JSONObject q : Store.rows(bank, "questions")) {
            JSONArray options = new JSONArray();
            for (JSONObject o : Store.rows(q, "options")) {
                options.add(new JSONObject(true).fluentPut("option_name", o.getString("option_name"))
                        .fluentPut("option_title", o.getString("option_title")).fluentPut("is_check", o.getString("is_check")));
            }
            out.add(new JSONObject(true).fluentPut("aid", q.getString("question_id")).fluentPut("question_id", q.getString("question_id"))
                    .fluentPut("question_title", q.getString("question_title")).fluentPut("type", q.getString("type"))
                    .fluentPut("checks", String.join(",", rightOptions(q))).fluentPut("options", options));
        }
        return ok(new JSONObject().fluentPut("list", out));
    }

    /** One answer per user and question in a live; abcd is the chosen option name(s), comma separated. */
    private JSONObject submit(ApiServer.Req r) {
        JSONObject me = r.user();
        JSONObject live = liveByStream(st, r.need("stream"));
        JSONObject q = question(live, r.need("question_id"));
        String qid = live.getString("stream") + "/" + q.getString("question_id");
        if (st.exists("answers", "qid", qid, "user_id", me.getString("user_id"))) throw fail("0", "您已答过此题");
        Set<String> chosen = new LinkedHashSet<>(Arrays.asList(r.need("abcd").split(",")));
        boolean right = chosen.equals(rightOptions(q));
        st.insert("answers", new JSONObject(true).fluentPut("qid", qid).fluentPut("user_id", me.getString("user_id"))
                .fluentPut("abcd", String.join(",", chosen)).fluentPut("is_ok", right ? "1" : "0"));
        return ok(new JSONObject().fluentPut("is_ok", right ? "1" : "0"));
    }

    private JSONObject statistics(ApiServer.Req r) {
        r.user();
        JSONObject live = liveByStream(st, r.need("stream"));
        JSONObject q = question(live, r.need("question_id"));
        List<JSONObject> answers = st.where("answers", "qid", live.getString("stream") + "/" + q.getString("question_id"));
        JSONArray options = new JSONArray();
        for (JSONObject o : Store.rows(q, "options")) {
            int n = 0;
            for (JSONObject a : answers) if (Arrays.asList(a.getString("abcd").split(",")).contains(o.getString("option_name"))) n++;
            options.add(new JSONObject(true).fluentPut("option_name", o.getString("option_name"))
                    .fluentPut("option_title", o.getString("option_title")).fluentPut("is_check", o.getString("is_check"))
                    .fluentPut("nums", String.valueOf(n)).fluentPut("num", String.valueOf(answers.size())));
        }
        return ok(new JSONObject(true).fluentPut("question_id", q.getString("question_id"))
                .fluentPut("question_title", q.getString("question_title")).fluentPut("type", q.getString("type"))
                .fluentPut("nums", String.valueOf(answers.size())).fluentPut("option", options));
    }

    // ---------------------------------------------------------------- go-live notices

    /** A notice to the anchor's followers (and the course's buyers or the room's members). */
    private JSONObject push(ApiServer.Req r) {
        String from = r.need("user_id");
        if (st.user(from) == null) throw notFound("用户");
        Set<String> to = new LinkedHashSet<>();
        for (JSONObject f : st.where("follows", "anchor_id", from)) to.add(f.getString("user_id"));
        if (!r.get("course_id").isEmpty()) {
            for (JSONObject p : st.where("purchases", "course_id", r.get("course_id"))) to.add(p.getString("user_id"));
        }
        if (!r.get("room_id").isEmpty()) {
            for (JSONObject m : st.where("room_members", "room_id", r.get("room_id"))) to.add(m.getString("user_id"));
        }
        to.remove(from);
        for (String uid : to) {
            JSONObject m = new JSONObject(true);
            m.put("aid", st.nextId("messages", "aid"));
            m.put("user_id", uid);
            m.put("msgtype", "3");
            m.put("push_type", r.get("msg_type"));
            m.put("from_user_id", from);
            m.put("title", r.get("title"));
            m.put("content", r.get("text"));
            m.put("custom", r.get("custom"));
            m.put("create_time", Store.now());
            st.insert("messages", m);
        }
        return ok(new JSONObject().fluentPut("nums", String.valueOf(to.size())));
    }
}

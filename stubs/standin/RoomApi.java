/*
 * Stand-in for the app's API server (it can't be had): enterprise (meeting) rooms. Room lists (by
 * company, recommended, keyword), room detail, the password check (a room with a password answers
 * "私密" and takes members only after enterpriseinfo accepted the password), joining (enterprisebind),
 * recorded sessions and their playback.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.ApiServer.fail;
import static standin.ApiServer.notFound;
import static standin.ApiServer.ok;

final class RoomApi {

    private final Store st;

    RoomApi(Store store) {
        this.st = store;
    }

    void register(ApiServer s) {
        s.route("meetingroom", this::meetingroom);
        s.route("enterpriseDetail", this::detail);
        s.route("enterpriseinfo", this::checkPassword);
        s.route("enterprisebind", this::bind);
        s.route("enterpriseRectory", this::records);
        s.route("enterpriseMediaplayer", this::mediaplayer);
    }

    private JSONObject room(String id) {
        JSONObject room = st.find("rooms", "room_id", id);
        if (room == null) throw notFound("房间");
        return room;
    }

    static boolean member(Store st, JSONObject room, String uid) {
        return !Store.empty(uid) && (uid.equals(room.getString("company_id"))
                || st.exists("room_members", "room_id", room.getString("room_id"), "user_id", uid));
    }

    private static boolean locked(JSONObject room) {
        return !Store.empty(room.getString("token"));
    }

    private JSONObject meetingroom(ApiServer.Req r) {
        String company = r.get("company_id"), kw = r.get("keyword");
        boolean commend = "1".equals(r.get("is_commend"));
        if (!company.isEmpty() && st.user(company) == null) throw notFound("企业");
        List<JSONObject> list = st.where("rooms", room -> (company.isEmpty() || company.equals(room.getString("company_id")))
                && (!commend || "1".equals(room.getString("is_commend")))
                && (kw.isEmpty() || room.getString("name").contains(kw) || room.getString("room_id").equals(kw)));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject room : Store.page(list, r.get("page"))) {
            JSONObject c = st.user(room.getString("company_id"));
            JSONObject o = new JSONObject(true);
            o.put("room_id", room.getString("room_id"));
            o.put("name", room.getString("name"));
            o.put("picture", Store.url(room.getString("picture")));
            o.put("company_name", c == null ? "" : c.getString("nickname"));
            o.put("company_picture", c == null ? "" : Store.url(c.getString("avatar")));
            o.put("live_status", Store.str(room.get("live_status")).isEmpty() ? "0" : room.getString("live_status"));
            o.put("token", locked(room) ? "1" : "");
            o.put("playback_conunt", String.valueOf(st.where("room_records", "room_id", room.getString("room_id")).size()));
            out.add(o);
        }
        return ok(out);
    }

    private JSONObject detail(ApiServer.Req r) {
        JSONObject room = room(r.need("room_id"));
        String me = r.uid();
        JSONObject c = st.user(room.getString("company_id"));
        List<JSONObject> members = st.where("room_members", "room_id", room.getString("room_id"));
        List<String> last = new ArrayList<>();
        for (int i = members.size() - 1; i >= 0 && last.size() < 3; i--) last.add(members.get(i).getString("user_id"));
        JSONObject o = new JSONObject(true);
        o.put("room_id", room.getString("room_id"));
        o.put("company_id", room.getString("company_id"));
        o.put("company_name", c == null ? "" : c.getString("nickname"));
        o.put("company_picture", c == null ? "" : Store.url(c.getString("avatar")));
        o.put("company_pictures", c == null ? "" : Store.url(c.getString("avatar")));
        o.put("name", room.getString("name"));
        o.put("picture", Store.url(room.getString("picture")));
        o.put("token", locked(room) ? "1" : "");
        o.put("my_is_user", member(st, room, me) ? "1" : "0");
        o.put("user_count", String.valueOf(members.size()));
        o.put("is_follow", AccountApi.follows(st, me, room.getString("company_id")) ? "1" : "0");
        o.put("live_status", Store.str(room.get("live_status")).isEmpty() ? "0" : room.getString("live_status"));
        o.put("phone", c == null ? "" : Store.str(c.get("mobile")));
        o.put("true_name", c == null ? "" : Store.str(c.get("true_name")));
        o.put("description", Store.str(room.get("description")));
        o.put("company_create_time", c == null ? "" : Store.str(c.get("create_time")));
        o.put("address", c == null ? "" : Store.str(c.get("address")));
        o.put("lase_three_avatar", AccountApi.avatars(st, last, 3));
        return ok(o);
    }

    /** Checks a room's password (token); on success the user may join it. */
    private JSONObject checkPassword(ApiServer.Req r) {
        JSONObject me = r.user();
        JSONObject room = room(r.need("room_id"));
        if (locked(room) && !room.getString("token").equals(r.get("token"))) throw fail("0", "房间密码错误");
        if (!st.exists("room_passes", "room_id", room.getString("room_id"), "user_id", me.getString("user_id"))) {
            st.insert("room_passes", new JSONObject(true).fluentPut("room_id", room.getString("room_id")).fluentPut("user_id", me.getString("user_id")));
        }
        return ok(new JSONObject(true).fluentPut("aid", room.getString("room_id")).fluentPut("company_id", room.getString("company_id")));
    }

    private JSONObject bind(ApiServer.Req r) {
        JSONObject me = r.user();
        String uid = me.getString("user_id");
        JSONObject room = room(r.need("room_id"));
        if (!r.get("company_id").isEmpty() && !r.get("company_id").equals(room.getString("company_id"))) throw notFound("企业");
        if (member(st, room, uid)) throw fail("0", "您已是该房间成员");
        if (locked(room) && !st.exists("room_passes", "room_id", room.getString("room_id"), "user_id", uid)) {
            throw fail("0", "请先输入房间密码");
        }
        st.insert("room_members", new JSONObject(true).fluentPut("room_id", room.getString("room_id")).fluentPut("user_id", uid)
                .fluentPut("create_time", Store.now()));
        return ok();
    }

    private JSONObject records(ApiServer.Req r) {
        JSONObject room = room(r.need("room_id"));
        List<JSONObject> list = st.where("room_records", "room_id", room.getString("room_id"));
        List<JSONObject> sorted = new ArrayList<>(list);
        java.util.Collections.reverse(sorted);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rec : Store.page(sorted, r.get("page"))) {
            out.add(new JSONObject(true).fluentPut("room_id", rec.getString("room_id")).fluentPut("stream", rec.getString("stream"))
                    .fluentPut("start_time", rec.getString("start_time"))
                    .fluentPut("answer_id", Store.empty(rec.getString("answer_id")) ? "0" : rec.getString("answer_id")));
        }
        return ok(out);
    }

    /** Playback of a recorded session; members watch it whole (is_buy "1"). */
    private JSONObject mediaplayer(ApiServer.Req r) {
        JSONObject me = r.user();
        JSONObject room = room(r.need("room_id"));
        JSONObject rec = null;
        for (JSONObject x : st.where("room_records", "room_id", room.getString("room_id"))) {
            if (r.need("stream").equals(x.getString("stream"))) rec = x;
        }
        if (rec == null) throw notFound("回放");
        JSONObject c = st.user(room.getString("company_id"));
        JSONObject o = new JSONObject(true);
        o.put("aid", rec.getString("stream"));
        o.put("course_id", "");
        o.put("teacher_id", room.getString("company_id"));
        o.put("title", room.getString("name"));
        o.put("name", rec.getString("start_time"));
        o.put("thumb", Store.url(room.getString("picture")));
        o.put("price", "0.00");
        o.put("nickname", c == null ? "" : c.getString("nickname"));
        o.put("avatar", c == null ? "" : Store.url(c.getString("avatar")));
        o.put("is_buy", member(st, room, me.getString("user_id")) ? "1" : "0");
        o.put("is_follow", AccountApi.follows(st, me.getString("user_id"), room.getString("company_id")) ? "1" : "0");
        o.put("free_time", "0");
        o.put("video_id", rec.getString("stream"));
        o.put("video_type", "3");
        JSONArray playback = CourseApi.playback(rec);
        o.put("playback", playback);
        return ok(o);
    }
}

/*
 * Stand-in for the app's API server (it can't be had): the message centre and the app version record.
 * Messages are per user, of type msgtype "1" system, "2" promotion, "3" subscription (go-live notices),
 * "4" purchases; chatList pages one type (or all for "0"), chatDetail gives the latest of each type.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.ApiServer.notFound;
import static standin.ApiServer.ok;

final class MessageApi {

    static final String[] TYPES = {"1", "2", "3", "4"};
    static final String[] TYPE_NAMES = {"系统消息", "优惠活动", "订阅提醒", "购买通知"};

    private final Store st;

    MessageApi(Store store) {
        this.st = store;
    }

    void register(ApiServer s) {
        s.route("chatList", this::chatList);
        s.route("chatDetail", this::chatDetail);
        s.route("update", r -> {
            JSONObject v = st.settings.getJSONObject("version");
            if (v == null) throw notFound("版本");
            JSONObject list = new JSONObject(true);
            list.put("android_app_version", v.getString("android_app_version"));
            list.put("android_app_url", Store.url(v.getString("android_app_url")));
            list.put("lives_kill_list", Store.str(v.get("lives_kill_list")));
            return ok(new JSONObject().fluentPut("list", list));
        });
    }

    /** A message for a user (used by purchases and go-live notices), pushed to the user's home screen. */
    static void notify(Store st, String uid, String type, String title, String content) {
        JSONObject m = new JSONObject(true);
        m.put("aid", st.nextId("messages", "aid"));
        m.put("user_id", uid);
        m.put("msgtype", type);
        m.put("title", title);
        m.put("content", content);
        m.put("create_time", Store.now());
        st.insert("messages", m);
        ChatServer.start().pushNotice(uid, type, content);
    }

    private List<JSONObject> mine(String uid, String type) {
        List<JSONObject> list = st.where("messages", m -> uid.equals(m.getString("user_id"))
                && (type.isEmpty() || "0".equals(type) || type.equals(m.getString("msgtype"))));
        list.sort((a, b) -> Long.compare(b.getLongValue("aid"), a.getLongValue("aid")));
        return list;
    }

    private static JSONObject chatInfo(JSONObject m) {
        return new JSONObject(true).fluentPut("content", m.getString("content")).fluentPut("create_time", m.getString("create_time"))
                .fluentPut("title", Store.str(m.get("title"))).fluentPut("msgtype", m.getString("msgtype"));
    }

    private JSONObject chatList(ApiServer.Req r) {
        JSONObject u = r.user();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : Store.page(mine(u.getString("user_id"), r.get("msgtype")), r.get("page"))) out.add(chatInfo(m));
        return ok(out);
    }

    /** One row per type, in type order: its latest message (or an empty one). */
    private JSONObject chatDetail(ApiServer.Req r) {
        JSONObject u = r.user();
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            List<JSONObject> list = mine(u.getString("user_id"), TYPES[i]);
            JSONObject o = list.isEmpty()
                    ? new JSONObject(true).fluentPut("content", "暂无" + TYPE_NAMES[i]).fluentPut("create_time", "").fluentPut("msgtype", TYPES[i])
                    : chatInfo(list.get(0));
            o.put("type_name", TYPE_NAMES[i]);
            o.put("count", String.valueOf(list.size()));
            out.add(o);
        }
        return ok(out);
    }
}

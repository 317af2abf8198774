/*
 * Stand-in for the app's Socket.IO chat server (it can't be had), on netty-socketio (served), which
 * speaks the Socket.IO 1.x/2.x protocol that the app's socket.io-client 1.0 speaks.
 *
 * "conn" {uid, roomnum, ...}: the socket joins the room roomnum (when given; else the room "user:" + uid),
 * and gets "conn" ["ok"]; the others in the room hear that the user came in (SendMsg 0/0), and when
 * the socket goes, that the user left (disconnect 1/0). Each "broadcast" string (JSON {"msg":[...]},
 * the key quoted or not) goes to every member of the sender's room as "broadcastingListen" [string],
 * completed from the API stand-in's store as the app's receivers read it: a gift (SendGift, ct = the
 * gift token) gets its giftinfo, a red envelope (SendRedEnvelopes, ct = its token) gets the envelope
 * as ct, and a chat line from a user banned in the room gets retcode 409002. pushNotice sends a home
 * notice (SystemNot) to one user's sockets.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChatServer {

    public static final int PORT = 19965;
    private static ChatServer running;

    private final SocketIOServer server;

    private ChatServer(int port) throws java.net.UnknownHostException {
        Configuration config = new Configuration();
        // The address the app's chat host name resolves to (stubs/hosts).
        config.setHostname(java.net.InetAddress.getByName("chat.example").getHostAddress());
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addEventListener("conn", Map.class, (client, data, ack) -> join(client, data));
        server.addEventListener("broadcast", String.class, (client, data, ack) -> relay(client, data));
        server.addDisconnectListener(client -> announce(client, "disconnect", "1"));
    }

    /** Starts the server once per process; later calls return the running one. */
    public static synchronized ChatServer start() {
        if (running == null) {
            try {
                running = new ChatServer(PORT);
            } catch (java.net.UnknownHostException e) {
                throw new IllegalStateException(e);
            }
            running.server.start();
            Runtime.getRuntime().addShutdownHook(new Thread(running.server::stop));
        }
        return running;
    }

    private void join(SocketIOClient client, Map<?, ?> data) {
        Object room = data.get("roomnum");
        Object uid = data.get("uid");
        if (room != null && !String.valueOf(room).isEmpty()) {
            client.joinRoom(String.valueOf(room));
            client.set("room", String.valueOf(room));
        } else if (uid != null) {
            // A socket with no room is the home screen's: it gets the user's notices.
            client.joinRoom("user:" + uid);
        }
        log("conn uid=" + uid + " room=" + room);
        client.sendEvent("conn", Collections.singletonList("ok"));
        if (room != null && uid != null && data.get("nickname") != null) {
            JSONObject user = new JSONObject(true);
            user.put("id", String.valueOf(uid));
            user.put("avatar", data.get("avatar"));
            user.put("user_nicename", data.get("nickname"));
            client.set("user", user);
            announce(client, "SendMsg", "0");
        }
    }

    /** Tells the others in the client's room that its user came in (action "0") or left ("1"). */
    private void announce(SocketIOClient client, String method, String action) {
        String room = client.get("room");
        JSONObject user = client.get("user");
        if (room == null || user == null) {
            return;
        }
        JSONObject m = new JSONObject(true);
        m.put("_method_", method);
        m.put("action", action);
        m.put("msgtype", "0");
        m.put("uid", user.getString("id"));
        m.put("uname", user.getString("user_nicename"));
        m.put("ct", user.toJSONString());
        String json = new JSONObject().fluentPut("msg", Collections.singletonList(m)).toJSONString();
        log(method + " room=" + room + " " + json);
        server.getRoomOperations(room).sendEvent("broadcastingListen", client, Collections.singletonList(json));
    }

    /** Completes a message from the store as the receivers read it (see the top). */
    private static String complete(String room, String message) {
        JSONObject wrapper;
        try {
            wrapper = JSON.parseObject(message);
        } catch (RuntimeException e) {
            return message;
        }
        JSONArray msg = wrapper == null ? null : wrapper.getJSONArray("msg");
        if (msg == null || msg.isEmpty()) {
            return message;
        }
        JSONObject m = msg.getJSONObject(0);
        Store st = ApiServer.start().store;
        synchronized (st) {
            String method = m.getString("_method_");
            if ("SendGift".equals(method)) {
                JSONObject sent = st.find("gifts_sent", "gift_token", m.getString("ct"));
                JSONObject gift = sent == null ? null : st.find("gifts", "aid", sent.getString("gift_id"));
                if (gift == null) {
                    return message;
                }
                m.put("giftinfo", new JSONObject(true).fluentPut("gift_name", gift.getString("name"))
                        .fluentPut("zip_name", gift.getString("zip_name")).fluentPut("money", sent.getString("money")));
            } else if ("SendRedEnvelopes".equals(method)) {
                JSONObject red = st.find("reds", "red_envelopes_token", m.getString("ct"));
                if (red == null) {
                    return message;
                }
                m.put("ct", new JSONObject(true).fluentPut("red_envelopes_id", red.getString("red_envelopes_token"))
                        .fluentPut("money", red.getString("money")).toJSONString());
            } else if ("SendMsg".equals(method) && "2".equals(m.getString("msgtype"))) {
                JSONObject live = st.find("lives", "stream", room);
                String uid = m.getString("uid");
                for (JSONObject ban : live == null ? Collections.<JSONObject>emptyList()
                        : st.where("bans", "anchor_id", live.getString("anchor_id"))) {
                    if (ban.getString("user_id").equals(uid) && ban.getLongValue("until") > Store.epoch()) {
                        wrapper.put("retcode", "409002");
                    }
                }
            }
        }
        return wrapper.toJSONString();
    }

    private void relay(SocketIOClient client, String message) {
        String room = client.get("room");
        if (room == null) {
            return;
        }
        message = complete(room, message);
        log("broadcast room=" + room + " " + message);
        server.getRoomOperations(room).sendEvent("broadcastingListen", Collections.singletonList(message));
    }

    /** Sends a SystemNot notice of the given type ("1" system, "2" promote, "3" subscribe, "4" buy). */
    public void pushNotice(String uid, String msgtype, String text) {
        Map<String, String> notice = new LinkedHashMap<>();
        notice.put("_method_", "SystemNot");
        notice.put("action", "0");
        notice.put("msgid", uid);
        notice.put("ct", text);
        notice.put("msgtype", msgtype);
        String json = JSON.toJSONString(notice);
        server.getRoomOperations("user:" + uid).sendEvent("broadcastingListen", Collections.singletonList(json));
    }

    /** Number of sockets in a room (0 when none). */
    public int members(String room) {
        return server.getRoomOperations(room).getClients().size();
    }

    private static void log(String line) {
        System.out.println("[chat stand-in] " + line);
    }
}

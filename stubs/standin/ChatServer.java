/*
 * Stand-in for the app's Socket.IO chat server (it can't be had), on netty-socketio (served), which
 * speaks the Socket.IO 1.x/2.x protocol that the app's socket.io-client 1.0 speaks.
 *
 * "conn" {uid, roomnum, ...}: the socket joins the room roomnum (when given) and the room "user:" + uid,
 * and gets "conn" ["ok"]. Each "broadcast" string (JSON {"msg":[...]}) goes to every member of the
 * sender's room as "broadcastingListen" [string]. pushNotice sends a home notice (SystemNot) to one
 * user's sockets.
 */
package standin;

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
        if (room != null && !String.valueOf(room).isEmpty()) {
            client.joinRoom(String.valueOf(room));
            client.set("room", String.valueOf(room));
        }
        Object uid = data.get("uid");
        if (uid != null) {
            client.joinRoom("user:" + uid);
        }
        log("conn uid=" + uid + " room=" + room);
        client.sendEvent("conn", Collections.singletonList("ok"));
    }

    private void relay(SocketIOClient client, String message) {
        String room = client.get("room");
        if (room == null) {
            return;
        }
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
        String json = com.alibaba.fastjson.JSON.toJSONString(notice);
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

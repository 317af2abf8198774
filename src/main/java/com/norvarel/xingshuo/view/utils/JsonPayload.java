/*
 * Wraps one chat/control message of the live-room socket around two fastjson objects: the outer
 * envelope and the single message object inside its msg array. Outgoing messages are assembled
 * field by field in Builder, which wraps the body in a fixed success envelope. send serializes the
 * whole envelope and emits it. Incoming text goes through parse, and the getters then read either
 * the body or, for the return code, the envelope.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;

/**
 * One message of the live-room socket. On the wire a message is the object
 * {"msg":[{...}],"retcode":"000000","retmsg":"OK"}; the object inside msg holds the keys
 * _method_, action, msgtype, ct (content), uid/uname/uhead (sender), touid/toname (target),
 * heart, playurl, playitems, state, ... Messages to send are built with create()...build() and
 * emitted on "broadcast" by send(); received ones are read with parse(). A getter returns null
 * when its key is absent.
 */
public class JsonPayload {
    private static final String EVENT_BROADCAST = "broadcast";

    /**
     * The full envelope; send serializes this object, so receivers always see msg, retcode and
     * retmsg.
     */
    private final JSONObject wrapper;
    /**
     * The same object that sits at index 0 of the wrapper's msg array, kept so getters need not
     * look it up again.
     */
    private final JSONObject body;

    private JsonPayload(JSONObject wrapper, JSONObject body) {
        this.wrapper = wrapper;
        this.body = body;
    }

    public static Builder create() {
        return new Builder();
    }

    /**
     * Reads one element of a "broadcastingListen" array. The message is the first object of its
     * msg array.
     */
    public static JsonPayload parse(String text) {
        // The text must hold a msg array with at least one object; only that first object is read,
        // and any further elements are ignored.
        JSONObject wrapper = JSON.parseObject(text);
        return new JsonPayload(wrapper, wrapper.getJSONArray("msg").getJSONObject(0));
    }

    /**
     * Emits the message on "broadcast" as JSON text.
     */
    public void send(io.socket.client.Socket socket) {
        String text = wrapper.toJSONString();
        AppLog.logError("socket", text);
        socket.emit(EVENT_BROADCAST, text);
    }

    public String getMethod() {
        // fastjson's getString turns a non-string value into its text, so a numeric uid 42 comes
        // back as "42" and only a missing key gives null.
        return body.getString("_method_");
    }

    public String getAction() {
        return body.getString("action");
    }

    public String getMsgType() {
        return body.getString("msgtype");
    }

    public String getContent() {
        return body.getString("ct");
    }

    /**
     * Notices (SystemNot) carry their text as the content.
     */
    public String getNotice() {
        // Reads the same "ct" key as getContent.
        return body.getString("ct");
    }

    public String getGiftInfo() {
        return body.getString("giftinfo");
    }

    public String getUid() {
        return body.getString("uid");
    }

    public String getUname() {
        return body.getString("uname");
    }

    public String getNickname() {
        return body.getString("nickname");
    }

    public String getUhead() {
        return body.getString("uhead");
    }

    /**
     * The sender's avatar, sent as uhead.
     */
    public String getAvatar() {
        // Reads the same "uhead" key as getUhead.
        return body.getString("uhead");
    }

    public String getTouid() {
        return body.getString("touid");
    }

    public String getToname() {
        return body.getString("toname");
    }

    public String getHeart() {
        return body.getString("heart");
    }

    public String getPlayurl() {
        return body.getString("playurl");
    }

    /**
     * The co-host list as JSON array text: [{"userid","playurl","pushurl"}, ...].
     */
    public String getPlayitems() {
        return body.getString("playitems");
    }

    public String getState() {
        return body.getString("state");
    }

    /**
     * The server's code for the message: "000000" normally, "409002" when the sender is muted.
     */
    public String getCode() {
        // Read from the envelope, not from the message body; payloads built here always carry
        // "000000".
        return wrapper.getString("retcode");
    }

    public static class Builder {
        /**
         * Collects the message keys; each setter overwrites any earlier value under the same key.
         */
        private final JSONObject body = new JSONObject();

        public Builder method(String method) {
            body.put("_method_", method);
            return this;
        }

        public Builder action(String action) {
            body.put("action", action);
            return this;
        }

        public Builder msgType(String msgType) {
            body.put("msgtype", msgType);
            return this;
        }

        /**
         * The signed-in user as sender: uid, uname and uhead.
         */
        public Builder user(Context context) {
            // The sender fields come from SaveInfo, i.e. whatever user is stored for this context
            // at the time of the call.
            body.put("uid", SaveInfo.getUid(context));
            body.put("uname", SaveInfo.getNickname(context));
            body.put("uhead", SaveInfo.getHead(context));
            return this;
        }

        /**
         * The user the message is about: touid and toname.
         */
        public Builder toUser(UserInfo user) {
            body.put("touid", user.getUser_id());
            body.put("toname", user.getNickname());
            return this;
        }

        public Builder content(String content) {
            body.put("ct", content);
            return this;
        }

        /**
         * The like flag of a chat line: "1" shows it as a like.
         */
        public Builder extra(String extra) {
            body.put("heart", extra);
            return this;
        }

        /**
         * The envelope wraps this builder's own body object, so a setter called after build also
         * changes payloads already built.
         */
        public JsonPayload build() {
            JSONArray msg = new JSONArray();
            msg.add(body);
            JSONObject wrapper = new JSONObject();
            wrapper.put("msg", msg);
            wrapper.put("retcode", "000000");
            wrapper.put("retmsg", "OK");
            return new JsonPayload(wrapper, body);
        }
    }
}

/*
 * Re-sends the "conn" join for a stored room after the socket reports "reconnect", and is also
 * called directly by ChatSocketClient.reconnect. It shows a toast, then emits only uid, token,
 * roomnum and stream, without the nickname and avatar that joinRoom sends; errors are printed and
 * the emit is skipped.
 */
package com.norvarel.xingshuo.view.utils;

import com.norvarel.xingshuo.m.bean.Socketinfo;

import org.json.JSONObject;

class ReconnectListener implements io.socket.emitter.Emitter.Listener {
    final ChatSocketClient owner;
    final Socketinfo socketInfo;

    ReconnectListener(ChatSocketClient owner, Socketinfo socketInfo) {
        this.owner = owner;
        this.socketInfo = socketInfo;
    }

    @Override
    public void call(Object... args) {
        ToastUtil.show("重连");
        JSONObject data = new JSONObject();

        try {
            data.put("uid", this.socketInfo.getUid());
            data.put("token", this.socketInfo.getToken());
            data.put("roomnum", this.socketInfo.getRoomnum());
            data.put("stream", this.socketInfo.getStream());
            this.owner.socket.emit("conn", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

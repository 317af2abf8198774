/*
 * Reads the reply to the "conn" join and switches chat on or off in the owner's ChatView. Each
 * array element is compared to "ok" in turn, so the last one decides: ["ok","fail"] leaves chat
 * disabled.
 */
package com.norvarel.xingshuo.view.utils;

import org.json.JSONArray;

class ConnectListener implements io.socket.emitter.Emitter.Listener {
    final ChatSocketClient owner;

    ConnectListener(ChatSocketClient owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object... args) {
        JSONArray arg = ((JSONArray) args[0]);
        AppLog.logError("socket", "连接接过");
        for (int i = 0; i < arg.length(); i++) {
            try {
                if (arg.getString(i).equals("ok")) {
                    this.owner.listener.setChatEnabled(true);
                } else {
                    this.owner.listener.setChatEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * On the socket's "error" event, shows a toast and writes a log line; the event arguments are
 * ignored.
 */
package com.norvarel.xingshuo.view.utils;

class ErrorListener implements io.socket.emitter.Emitter.Listener {
    final ChatSocketClient owner;

    ErrorListener(ChatSocketClient owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object... args) {
        ToastUtil.show("socket连接Error");
        AppLog.logError("socket", "erroR");
    }
}

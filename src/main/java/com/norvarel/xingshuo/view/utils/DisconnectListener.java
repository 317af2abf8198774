/*
 * Shows a toast whenever the socket fires "disconnect"; it clears no state and does not reconnect.
 */
package com.norvarel.xingshuo.view.utils;

class DisconnectListener implements io.socket.emitter.Emitter.Listener {
    final ChatSocketClient owner;

    DisconnectListener(ChatSocketClient owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object... args) {
        ToastUtil.show("socket断开连接");
    }
}

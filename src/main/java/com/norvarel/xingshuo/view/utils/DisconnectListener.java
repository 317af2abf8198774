package com.norvarel.xingshuo.view.utils;

class DisconnectListener implements b.a.c.a_2.a_3 {
    final ChatSocketClient owner;

    DisconnectListener(ChatSocketClient owner) {
        this.owner = owner;
    }

    /**
     * Only shows a toast. No reconnect or state change happens here.
     */
    @Override
    public void a(Object... args) {
        ToastUtil.show("socket断开连接");
    }
}

package com.norvarel.xingshuo.view.utils;

class ErrorListener implements b.a.c.a_2.a_3 {
    final ChatSocketClient owner;

    ErrorListener(ChatSocketClient owner) {
        this.owner = owner;
    }

    /**
     * Shows a toast and logs. The socket is left as it is.
     */
    @Override
    public void a(Object... args) {
        ToastUtil.show("socket连接Error");
        AppLog.logError("socket", "erroR");
    }
}

/*
 * Keeps the zip gift queue moving. When FileCopyUtils calls onConfirm, the oldest ChatBean in
 * pendingZipChats is removed and reposted to messageHandler as what 9, which LiveMessageHandler
 * plays if gifView is GONE. An empty queue does nothing.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.os.Message;

import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.ui.listener.ConfirmCallback;

class ZipPlayCallback implements ConfirmCallback {
    final LiveMessageHandler handler;

    ZipPlayCallback(LiveMessageHandler livemessagehandler) {
        this.handler = livemessagehandler;
    }

    @Override
    public void onConfirm() {
        // play the next queued gift animation, if any
        if (handler.activity.pendingZipChats.size() > 0) {
            ChatBean chatbean = (ChatBean)handler.activity.pendingZipChats.get(0);
            handler.activity.pendingZipChats.remove(0);
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", chatbean);
            message.setData(bundle);
            message.what = 9;
            handler.activity.messageHandler.sendMessage(message);
        }
    }
}

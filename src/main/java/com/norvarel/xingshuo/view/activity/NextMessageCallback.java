/*
 * Finish callback for the full-screen gift animation: it takes the oldest entry from pendingGifts
 * and sends it again as a what-9 message, so pending gifts play one after another. An empty list
 * ends the chain.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.os.Message;

import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.ui.listener.ConfirmCallback;

class NextMessageCallback implements ConfirmCallback {
    final LivePlayerHandler parent;

    NextMessageCallback(LivePlayerHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        if (parent.activity.pendingGifts.size() > 0) {
            ChatBean message = parent.activity.pendingGifts.get(0);
            parent.activity.pendingGifts.remove(0);
            Message giftMsg = new Message();
            Bundle date = new Bundle();
            date.putSerializable("data", message);
            giftMsg.setData(date);
            giftMsg.what = 9;
            parent.activity.messageHandler.sendMessage(giftMsg);
        }
    }
}

/*
 * When the red-packet dialog is dismissed, it sends the oldest queued messageBeans entry back to
 * the handler as a what-5 message, then drops the activity's dialog reference.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.norvarel.xingshuo.m.bean.ChatBean;

class GiftQueueDismissListener implements DialogInterface.OnDismissListener {
    final LivePlayerHandler parent;

    GiftQueueDismissListener(LivePlayerHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (parent.activity.messageBeans.size() > 0) {
            ChatBean message = parent.activity.messageBeans.get(0);
            parent.activity.messageBeans.remove(0);
            Message msg = new Message();
            Bundle date = new Bundle();
            date.putSerializable("data", message);
            msg.setData(date);
            msg.what = 5;
            parent.activity.messageHandler.sendMessage(msg);
        }
        // With the reference cleared, the next what-5 red packet builds a fresh RedPacketDialog.
        // sendMessage only queues the message, so the replayed message is handled after this null
        // is set.
        parent.activity.playerPresenter = null;
    }
}

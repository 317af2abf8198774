/*
 * Runs when the first gift label's exit animation ends. It hides the label, which frees that
 * display slot. If any chats are pending, it takes the oldest one and sends it again to the
 * activity's message handler as a what-5 message, so LivePlayerHandler can show it in the slot
 * just freed.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import com.norvarel.xingshuo.m.bean.ChatBean;

class GiftAnimEndListener implements Animation.AnimationListener {
    final LivePlayerHandler parent;

    GiftAnimEndListener(LivePlayerHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.activity.giftLabel.clearAnimation();
        // LivePlayerHandler treats a slot as free only when it is exactly INVISIBLE, so using GONE
        // here would keep the slot looking busy.
        parent.activity.giftLabel.setVisibility(View.INVISIBLE);
        if (parent.activity.pendingChats.size() > 0) {
            // Takes the chat from the front of the list, so pending chats replay in list order.
            ChatBean message = parent.activity.pendingChats.get(0);
            parent.activity.pendingChats.remove(0);
            Message msg = new Message();
            Bundle date = new Bundle();
            date.putSerializable("data", message);
            msg.setData(date);
            msg.what = 5;
            parent.activity.messageHandler.sendMessage(msg);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

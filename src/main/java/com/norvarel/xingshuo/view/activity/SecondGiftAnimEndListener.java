/*
 * Handles the end of the second slot's exit animation. It hides secondGiftLabel, which lets
 * LivePlayerHandler use the slot again, then replays the oldest pendingChats entry as a what-5
 * message. Both slots take from the same pendingChats list, so whichever slot frees first takes
 * the next chat.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import com.norvarel.xingshuo.m.bean.ChatBean;

class SecondGiftAnimEndListener implements Animation.AnimationListener {
    final LivePlayerHandler parent;

    SecondGiftAnimEndListener(LivePlayerHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.activity.secondGiftLabel.clearAnimation();
        // Must be INVISIBLE, because that is the exact value LivePlayerHandler checks to find a
        // free slot.
        parent.activity.secondGiftLabel.setVisibility(View.INVISIBLE);
        if (parent.activity.pendingChats.size() > 0) {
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

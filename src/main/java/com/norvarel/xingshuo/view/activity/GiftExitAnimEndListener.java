/*
 * Runs when the fade animation of the second gift banner ends. It hides secondGiftView and, if
 * gifts are waiting in pendingChats, takes the oldest and reposts it as a what-5 message. Hiding
 * comes first because LiveMessageHandler only reuses a banner that is INVISIBLE.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.animation.Animation;

import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.view.utils.AppLog;

class GiftExitAnimEndListener implements Animation.AnimationListener {
    final LiveMessageHandler handler;

    GiftExitAnimEndListener(LiveMessageHandler livemessagehandler) {
        this.handler = livemessagehandler;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        handler.activity.secondGiftView.clearAnimation();
        // 4 is View.INVISIBLE, which makes this banner the one LiveMessageHandler picks when the
        // first banner is still busy.
        handler.activity.secondGiftView.setVisibility(4);
        AppLog.logError("sssssss", (new StringBuilder()).append(handler.activity.wheatIndex).append("    ").append(handler.activity.pendingChats.size()).append("  ").append(handler.activity.gifContainer.getChildCount()).toString());
        // show the next queued gift, if any
        if (handler.activity.pendingChats.size() > 0) {
            ChatBean chatBean = (ChatBean)handler.activity.pendingChats.get(0);
            // Removing the head keeps the queue in arrival order; both banners pop from the same
            // pendingChats list.
            handler.activity.pendingChats.remove(0);
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", chatBean);
            message.setData(bundle);
            message.what = 5;
            handler.activity.messageHandler.sendMessage(message);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

/*
 * Shows and auto-hides a player's control bar through messages: what 1 marks controls visible,
 * calls setBufferProgress(0) and queues what 0 five seconds later, which marks them hidden via
 * setBufferProgress(8).
 */
package com.norvarel.xingshuo.presenter;

import android.os.Handler;
import android.os.Message;

/** 处理控制栏显示与自动隐藏 */
class PlaybackHandler extends Handler {
    final ClassVideoDetailPresenter owner;

    PlaybackHandler(ClassVideoDetailPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            owner.controlsVisible = false;
            owner.playerView.setBufferProgress(8);
        }
        if (msg.what == 1) {
            owner.controlsVisible = true;
            owner.playerView.setBufferProgress(0);
            owner.handler.sendEmptyMessageDelayed(0, 5000);
        }
    }
}

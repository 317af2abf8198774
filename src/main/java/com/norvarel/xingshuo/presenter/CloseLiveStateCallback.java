/*
 * Handles the server reply to closing a live room. On success it stops the live session through
 * the parent, opens CloseLiveActvity with the room's stream, and finishes the current screen. The
 * parent's activity holder supplies stopLive, the Android activity and roomInfo.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Intent;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.CloseLiveActvity;

/**
 * Leaves the room after the server confirms the close.
 */
class CloseLiveStateCallback implements OnDataStateListener {
    final CloseLiveOnDismiss parent;

    CloseLiveStateCallback(CloseLiveOnDismiss parent) {
        this.parent = parent;
    }

    @Override
    public void getData(Object data) {
        // The socket is closed before switching activities.
        this.parent.activity.stopLive();
        Intent intent = new Intent(this.parent.activity.activity, CloseLiveActvity.class);
        intent.putExtra("stream", this.parent.activity.roomInfo.getStream());
        this.parent.activity.activity.startActivity(intent);
        // finish runs after startActivity, so the close screen takes this screen's place and back
        // does not return into the closed room.
        this.parent.activity.activity.finish();
    }

    /**
     * On error nothing happens, and the room stays open.
     */
    @Override
    public void error(String message) {
    }
}

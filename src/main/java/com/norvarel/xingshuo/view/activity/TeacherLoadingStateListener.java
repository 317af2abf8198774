/*
 * Forwards playback callbacks to the TeacherActivity refresh layout: onPlayStarted calls its k()
 * and onPlayStopped calls its l().
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.ui.listener.PlaybackStateView;

class TeacherLoadingStateListener implements PlaybackStateView {
    final TeacherActivity activity;
    
    TeacherLoadingStateListener(TeacherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPlayStarted() {
        activity.refreshLayout.k();
    }
    
    @Override
    public void onPlayStopped() {
        activity.refreshLayout.l();
    }
}

package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.ui.listener.PlaybackStateView;

/**
 * Same behavior as TeacherLoadingStateListener and TeacherEmptyStateListener: started calls k()
 * and stopped calls l().
 */
class TeacherRetryStateListener implements PlaybackStateView {
    final TeacherActivity activity;
    
    TeacherRetryStateListener(TeacherActivity activity) {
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

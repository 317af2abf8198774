/*
 * Ignores the count it receives and opens a RankListDialog for the live room, filled with the
 * SaveInfo user id as its title and the stream URL and rank callback from the activity's
 * livePresenter.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.RankListDialog;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class ShowShareDialogListener implements UnreadCountView {
    final StartLiveActivity activity;
    
    ShowShareDialogListener(StartLiveActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void setUnreadCount(int unreadCount) {
        RankListDialog rankDialog = new RankListDialog(activity);
        rankDialog.setLiveTitle(SaveInfo.getUid(activity));
        rankDialog.setStream(activity.livePresenter.getStreamUrl());
        rankDialog.setCallback(activity.livePresenter.getRankCallback());
        rankDialog.show();
    }
}

/*
 * On a menu tap, opens a RankListDialog with the room id as its title, the stream from playerInfo
 * and the presenter's chat client as callback; the position is not read.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.dialog.RankListDialog;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class LivePlayerMenuListener implements UnreadCountView {
    final LivePlayerActivity activity;

    LivePlayerMenuListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        RankListDialog dialog = new RankListDialog(activity);
        dialog.setLiveTitle(activity.roomId);
        dialog.setStream(activity.playerInfo.getStream());
        dialog.setCallback(activity.livePresenter.getChatClient());
        dialog.show();
    }
}

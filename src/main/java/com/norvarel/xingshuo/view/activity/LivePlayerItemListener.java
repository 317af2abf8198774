/*
 * On a tap at a chat position, opens a PersonInfoDialog for that message's uid. The dialog gets
 * the presenter's chat client, the room id as anchor id and the stream from playerInfo as task id.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.dialog.PersonInfoDialog;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class LivePlayerItemListener implements UnreadCountView {
    final LivePlayerActivity activity;

    LivePlayerItemListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        PersonInfoDialog personInfoDialog = new PersonInfoDialog(activity);
        personInfoDialog.setChatClient(activity.livePresenter.getChatClient());
        // The position indexes chatMessages directly, so it must match the list the chat adapter
        // is showing.
        personInfoDialog.setUserId(activity.chatMessages.get(position).getUid());
        personInfoDialog.setAnchorId(activity.roomId);
        personInfoDialog.setTaskId(activity.playerInfo.getStream());
        personInfoDialog.show();
    }
}

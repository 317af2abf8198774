/*
 * Treats the int passed to setUnreadCount as an index into chatMessages. It opens a
 * PersonInfoDialog for that chat's uid, with the saved anchor uid, the presenter's stream URL and
 * its rank callback.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ChatBean;
import com.norvarel.xingshuo.dialog.PersonInfoDialog;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class WheatClickListener implements UnreadCountView {
    final StartLiveActivity activity;

    WheatClickListener(StartLiveActivity startlivefragment) {
        this.activity = startlivefragment;
    }

    @Override
    public void setUnreadCount(int i) {
        PersonInfoDialog personinfodialog = new PersonInfoDialog(activity);
        personinfodialog.setTaskId(activity.livePresenter.getStreamUrl());
        personinfodialog.setAnchorId(SaveInfo.getUid(activity));
        // The index must lie within chatMessages, or get throws IndexOutOfBoundsException.
        personinfodialog.setUserId(((ChatBean)activity.chatMessages.get(i)).getUid());
        personinfodialog.setChatClient(activity.livePresenter.getRankCallback());
        personinfodialog.show();
    }
}

/*
 * Switches playback to a tapped entry in EnterpriseMediaPlayActivity's media list. It moves the
 * selected flag, asks the presenter to play the item, closes the drawer, stores the new
 * selectedIndex and refreshes the adapter.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;
import com.norvarel.xingshuo.view.utils.AppLog;

/**
 * 回放选择监听
 */
class MediaSelectionListener implements UnreadCountView {
    final EnterpriseMediaPlayActivity mediaActivity;

    MediaSelectionListener(EnterpriseMediaPlayActivity mediaActivity) {
        this.mediaActivity = mediaActivity;
    }

    @Override
    public void setUnreadCount(int position) {
        AppLog.logError("media", position + "    " + mediaActivity.selectedIndex);
        if (mediaActivity.selectedIndex == position) {
            return;
        }
        mediaActivity.mediaList.get(position).setSelctor(true);
        // A selectedIndex of -1 means nothing was selected, so there is no previous flag to clear.
        // For example, moving from -1 to 2 changes only item 2.
        if (mediaActivity.selectedIndex != -1) {
            mediaActivity.mediaList.get(mediaActivity.selectedIndex).setSelctor(false);
        }
        mediaActivity.presenter.playItem(position);
        mediaActivity.drawerLayout.closeDrawer(3);
        mediaActivity.selectedIndex = position;
        mediaActivity.selectionAdapter.notifyDataSetChanged();
    }
}

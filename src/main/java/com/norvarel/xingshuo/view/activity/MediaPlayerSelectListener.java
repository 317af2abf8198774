/*
 * Handles a pick from the media list. It moves the selected flag from the old item to the new one,
 * plays the new index, closes the drawer and redraws the list. Picking the index that is already
 * selected does nothing.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;
import com.norvarel.xingshuo.view.utils.AppLog;

class MediaPlayerSelectListener implements UnreadCountView {
    final MediaPlayerActivity activity;

    MediaPlayerSelectListener(MediaPlayerActivity mediaPlayerActivity) {
        this.activity = mediaPlayerActivity;
    }

    @Override
    public void setUnreadCount(int num) {
        AppLog.logError("media",num+"    "+activity.selectedIndex);
        if (activity.selectedIndex == num){
            return;
        }else {
            activity.mediaList.get(num).setSelctor(true);
            // A selectedIndex of -1 means nothing was selected yet. For example, a first pick of 2
            // from -1 marks item 2 and skips the clear.
            if (activity.selectedIndex != -1){
                activity.mediaList.get(activity.selectedIndex).setSelctor(false);
            }
            activity.playerController.playItem(num);
            activity.drawerLayout.closeDrawer(3);
            activity.selectedIndex = num;
            activity.selectionAdapter.notifyDataSetChanged();
        }
    }
}

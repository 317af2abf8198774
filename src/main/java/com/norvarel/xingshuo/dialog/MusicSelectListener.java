/*
 * Row-click callback that stores the song at the tapped position, which must be a valid index into
 * songs, and then dismisses the dialog.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class MusicSelectListener implements UnreadCountView
{
    final MusicDialog dialog;

    MusicSelectListener(MusicDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void setUnreadCount(int position)
    {
        dialog.selectedSong = dialog.songs.get(position);
        dialog.dismiss();
    }
}

/*
 * Row-click callback that opens a PersonInfoDialog for the tapped rank entry, passing that entry's
 * id plus the list dialog's liveTitle, stream and callback through the matching setters.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class RankItemListener implements UnreadCountView
{
    final RankListDialog dialog;

    RankItemListener(RankListDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void setUnreadCount(int position)
    {
        PersonInfoDialog infoDialog = new PersonInfoDialog(dialog.context);
        infoDialog.setUserId(dialog.rankItems.get(position).getId());
        infoDialog.setAnchorId(dialog.liveTitle);
        infoDialog.setTaskId(dialog.stream);
        infoDialog.setChatClient(dialog.callback);
        infoDialog.show();
    }
}

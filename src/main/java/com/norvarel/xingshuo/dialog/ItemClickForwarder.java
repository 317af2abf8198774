/*
 * Turns a tap on an admin row, passed as a position, into AdminListDialog.removeAdmin with that
 * admin's id; the same position is passed on so the row can be removed from the list later.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class ItemClickForwarder implements UnreadCountView {

    final AdminListDialog listener;

    ItemClickForwarder(AdminListDialog listener) {
        this.listener = listener;
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        listener.removeAdmin(listener.admins.get(unreadCount).getId(), unreadCount);
    }
}

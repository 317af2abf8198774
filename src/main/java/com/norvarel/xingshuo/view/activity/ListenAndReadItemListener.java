/*
 * Passes a tapped list position from ListenAndReadActivity to its presenter's openColumn.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class ListenAndReadItemListener implements UnreadCountView {
    final ListenAndReadActivity activity;

    ListenAndReadItemListener(ListenAndReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        activity.presenter.openColumn(position);
    }
}

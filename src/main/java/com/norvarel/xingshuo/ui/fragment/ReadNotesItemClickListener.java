/*
 * Row-click handler for ReadNotesFragment that receives the clicked position through
 * setUnreadCount and takes no action on it.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class ReadNotesItemClickListener implements UnreadCountView {

    final ReadNotesFragment owner;

    ReadNotesItemClickListener(ReadNotesFragment fragment) {
        owner = fragment;
    }

    @Override
    public void setUnreadCount(int result) {
    }

}

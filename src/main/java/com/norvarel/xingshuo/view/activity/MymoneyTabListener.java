/*
 * Moves the selection among pay items to the picked index and ignores repeats. It marks the new
 * item and unmarks the old one, unless selectedIndex is -1. The adapter then redraws.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class MymoneyTabListener implements UnreadCountView {
    final MymoneyActivity activity;

    MymoneyTabListener(MymoneyActivity mymoneyActivity) {
        this.activity = mymoneyActivity;
    }

    @Override
    public void setUnreadCount(int num) {
        if (num == activity.selectedIndex) return;
        else {
            // The new item is marked before the old one is cleared. For example, going from 1 to 3
            // sets item 3, then clears item 1.
            activity.payItems.get(num).setSelector(true);
            if (activity.selectedIndex != -1)
                activity.payItems.get(activity.selectedIndex).setSelector(false);
            activity.selectedIndex = num;
            activity.adapter.notifyDataSetChanged();
        }
    }
}

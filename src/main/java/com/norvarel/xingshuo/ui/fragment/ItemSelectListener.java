/*
 * Passes a clicked item position from HomeFragment straight to its presenter's openColumn method.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class ItemSelectListener implements UnreadCountView {
    final HomeFragment fragment;
    ItemSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void setUnreadCount(int n) {
        fragment.presenter.openColumn(n);
    }
}

/*
 * Reports a tap to the BookSearchAdapter's itemClickListener as setUnreadCount, with the position
 * captured at creation, and skips the call while no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

    final int position;
    final BookSearchAdapter owner;

    PositionClickListener(BookSearchAdapter adapter, int pos) {
        owner = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null)
        owner.itemClickListener.setUnreadCount(position);
    }
}

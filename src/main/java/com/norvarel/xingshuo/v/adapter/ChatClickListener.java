/*
 * Reports a tap on a chat row to the adapter's itemClickListener as setUnreadCount(position),
 * using the position captured at bind time. Does nothing while no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
    final int position;
    final ChatAdapter adapter;

    ChatClickListener(ChatAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null){
            adapter.itemClickListener.setUnreadCount(position);
        }

    }
}

/*
 * Forwards a tap on a payment row to the adapter's itemClickListener as a position through
 * setUnreadCount, and does nothing while no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class PayItemClickListener implements View.OnClickListener {
    final PayItemAdapter adapter;
    final int position;

    PayItemClickListener(PayItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener!=null){
            adapter.itemClickListener.setUnreadCount(position);
        }
    }
}

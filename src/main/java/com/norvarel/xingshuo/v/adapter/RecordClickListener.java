/*
 * Forwards a tap on a record row to RecordAdapter's itemClickListener through setUnreadCount,
 * using the position fixed at bind time; taps are ignored while no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class RecordClickListener implements View.OnClickListener{

    final RecordAdapter adapter;

    final int position;

    RecordClickListener(RecordAdapter adapter, final int position) {

        this.adapter = adapter;

        this.position = position;

    }

    @Override
    public void onClick(View view) {

        if (adapter.itemClickListener != null) {

            adapter.itemClickListener.setUnreadCount(position);
        }

    }
}

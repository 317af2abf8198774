/*
 * Reports a cancel tap to the adapter's ConnectionView as onPlayStateChanged(false, position),
 * using the row's bind-time position, when a listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class WheatCancelClickListener implements View.OnClickListener {
    final WheatListAdapter adapter;
    final int position;

    WheatCancelClickListener(WheatListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPlayStateChanged(false, position);
        }
    }
}

/*
 * Row tap handler for saved course rows: it passes its fixed position to the adapter's
 * itemClickListener when a listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class CollectionItemClickListener implements View.OnClickListener {
    final int position;
    final CollectionAdapter adapter;

    CollectionItemClickListener(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.setUnreadCount(position);
        }
    }
}

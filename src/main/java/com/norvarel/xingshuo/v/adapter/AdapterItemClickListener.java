/*
 * Click handler that passes its fixed row position to the adapter's itemClickListener through
 * setUnreadCount, and does nothing while no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {
    final int position;
    final ClassAdapter adapter;

    AdapterItemClickListener(ClassAdapter adapter, int position) {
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

/*
 * Hands the tapped row's bind-time position to the adapter's WorkBookItemListener through
 * onItemAction; nothing happens if no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class WorkBookActionClickListener implements View.OnClickListener {
    final WorkBookAdapter adapter;
    final int position;

    WorkBookActionClickListener(WorkBookAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(position);
        }
    }
}

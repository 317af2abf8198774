/*
 * Forwards a long press on a grid cell to the adapter's ItemListener with the data index held in
 * the view's tag, then returns true to mark the event as handled.
 */
package com.norvarel.xingshuo.view.widget;

import android.view.View;

class GridItemLongClickListener implements View.OnLongClickListener {
    final PagedRecyclerView.GridAdapter adapter;

    GridItemLongClickListener(PagedRecyclerView.GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(v, (int) v.getTag());
        return true;
    }
}

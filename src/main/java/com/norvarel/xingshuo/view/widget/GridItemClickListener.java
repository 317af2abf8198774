/*
 * Forwards a click on a grid cell to the adapter's ItemListener, passing the data index that
 * onBindViewHolder stored in the view's tag.
 */
package com.norvarel.xingshuo.view.widget;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final PagedRecyclerView.GridAdapter adapter;

    GridItemClickListener(PagedRecyclerView.GridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, (int) v.getTag());
    }
}

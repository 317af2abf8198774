/*
 * Forwards a tap on a child row to the adapter's onChildClick, using the section and item resolved
 * when the row was bound rather than at tap time.
 */
package com.norvarel.xingshuo.ui.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SectionClickListener implements View.OnClickListener {
    final SectionAdapter.FlatPosition position;
    final RecyclerView.ViewHolder holder;
    final SectionAdapter adapter;
    SectionClickListener(SectionAdapter adapter, RecyclerView.ViewHolder holder,
                         SectionAdapter.FlatPosition position) {
        this.position = position;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.onChildClick(holder, position.getSection(), position.getItem());
    }
}

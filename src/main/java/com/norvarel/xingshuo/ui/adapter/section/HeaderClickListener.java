/*
 * Created when a header is bound, holding the adapter, the header's FlatPosition and its holder.
 * On click it reads the section index from the FlatPosition at that moment and flips that
 * section's entry in the adapter's expanded list.
 */
package com.norvarel.xingshuo.ui.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Header click: collapses an expanded section or expands a collapsed one, lets the adapter redraw
 * the header for the new state, then refreshes the list so the section's items show or hide.
 */
class HeaderClickListener implements View.OnClickListener {
    final SectionAdapter adapter;
    final SectionAdapter.FlatPosition position;
    final RecyclerView.ViewHolder holder;
    final SectionAdapter.Section section;

    HeaderClickListener(SectionAdapter adapter, SectionAdapter.FlatPosition position,
                        RecyclerView.ViewHolder holder, SectionAdapter.Section section) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        int index = position.getSection();
        // The flag list holds one entry per section, by the same index that locate computed.
        boolean expanded = !((Boolean) adapter.expanded.get(index)).booleanValue();
        adapter.expanded.set(index, expanded);
        adapter.bindHeader(expanded, holder, index);
        // A full refresh is needed because the rows below the header appear or vanish, which
        // shifts every later position.
        adapter.notifyDataSetChanged();
    }
}

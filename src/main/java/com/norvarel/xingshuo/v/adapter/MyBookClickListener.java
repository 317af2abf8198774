/*
 * Holds the adapter, the holder bound at the time and that row's position, and reads editMode and
 * itemListener from the adapter only when tapped. Because holders are recycled, a new instance is
 * needed on each bind so the checkbox and the position still belong to the same row.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

/**
 * Row click for MyBookAdapter. In edit mode it first toggles the checkbox, whose BookCheckListener
 * updates checkedItems, and then always calls onItemClick.
 */
class MyBookClickListener implements View.OnClickListener {

    final MyBookAdapter adapter;
    final MyBookAdapter.BookViewHolder holder;
    final int position;

    MyBookClickListener(MyBookAdapter adapter, MyBookAdapter.BookViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (adapter.editMode) {
            // Toggling first means the item listener called below already sees the new checked
            // state.
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
        }

        // Called in and out of edit mode. There is no null check, so itemListener must be set.
        adapter.itemListener.onItemClick(view, position);

    }
}

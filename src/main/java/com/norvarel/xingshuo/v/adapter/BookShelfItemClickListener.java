/*
 * Handles a tap on a bookshelf row. In edit mode it first flips the row's check box, which updates
 * checkedItems through the checked-change listener, and then reports the position to the adapter's
 * item click listener. In normal mode it only reports the position.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class BookShelfItemClickListener implements View.OnClickListener {
    final BookShelfAdapter.BookShelfHolder holder;
    final int position;
    final BookShelfAdapter adapter;

    BookShelfItemClickListener(BookShelfAdapter.BookShelfHolder holder, int position, BookShelfAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        if (adapter.editMode) {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            adapter.itemClickListener.onItemClick(v, this.position);
        } else {
            adapter.itemClickListener.onItemClick(v, this.position);
        }
    }
}

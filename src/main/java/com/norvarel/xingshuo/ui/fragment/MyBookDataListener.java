/*
 * Applies a page of WorkBook results to MyBookListFragment, replacing the list when the fragment's
 * refreshing flag is set and appending otherwise.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.bean.WorkBook;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class MyBookDataListener implements OnDataStateListener {

    final MyBookListFragment bookFragment;

    MyBookDataListener(MyBookListFragment bookFragment) {
        this.bookFragment = bookFragment;
    }

    @Override
    public void getData(Object data) {
        // Runs first, on success and on error alike, before the list changes.
        bookFragment.finishRefresh();

        if (bookFragment.refreshing) {
            bookFragment.books.clear();
            // A null or empty refresh result leaves one item marked empty, so the list is not
            // blank after a refresh.
            if (((List) data) != null && ((List) data).size() > 0)
                bookFragment.books.addAll((List<WorkBook>) data);
            else {
                // Placeholder item for the empty view
                WorkBook book = new WorkBook();
                book.setEmpty(true);
                bookFragment.books.add(book);
            }
        } else {
            // Inserting at the current size appends after the existing items.
            int offset = bookFragment.books.size();
            bookFragment.books.addAll(offset, (List<WorkBook>) data);
        }
        bookFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String msg) {
        bookFragment.finishRefresh();
        if (!bookFragment.refreshing) {
            // Only load-more failures roll page back, so the next reload(false) asks for the same
            // page again; a failed refresh keeps page at 1.
            bookFragment.page--;
        }
    }
}

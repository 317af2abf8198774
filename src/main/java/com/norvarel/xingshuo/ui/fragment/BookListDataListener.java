/*
 * Receives bookcase data for the page BookRefreshListener asked for, through BookCaseFragment's
 * shared books, adapter and page fields.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.Collection;

class BookListDataListener implements OnDataStateListener {

    final BookCaseFragment fragment;

    BookListDataListener(BookCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data) {
        // Each success replaces the whole list rather than appending, whatever page was asked for.
        fragment.books.clear();
        fragment.books.addAll((Collection) data);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String msg) {
        // Undoing the increment makes the next load ask for the failed page again, e.g. page 3
        // fails, page returns to 2.
        fragment.page--;
    }
}

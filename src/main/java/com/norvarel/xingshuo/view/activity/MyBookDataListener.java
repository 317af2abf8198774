/*
 * Receives a loaded batch of books, appends it to the activity's book list and refreshes the
 * adapter. Errors are ignored, so the list stays unchanged.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.Collection;

class MyBookDataListener implements OnDataStateListener {
    final BookCaseActivity activity;

    MyBookDataListener(BookCaseActivity myBookActivity) {
        this.activity = myBookActivity;
    }

    @Override
    public void getData(Object data) {
        // addAll appends rather than replaces, so a reload of page 1 must clear books first, as
        // the refresh and delete paths do.
        activity.books.addAll((Collection) data);
        activity.bookAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {

    }
}

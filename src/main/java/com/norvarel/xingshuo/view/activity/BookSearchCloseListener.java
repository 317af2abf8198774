/*
 * Click handler that closes the given BookSearchActivity by calling its finish(), whichever view
 * was clicked.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

class BookSearchCloseListener implements View.OnClickListener {
    final BookSearchActivity activity;

    BookSearchCloseListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Receives book search results, replaces the activity's workBooks with them and tells the adapter
 * to redraw; errors are ignored.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.Collection;

/**
 * 书籍搜索回调
 */
class BookSearchDataListener implements OnDataStateListener {

    final BookSearchActivity activity;

    BookSearchDataListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object obj) {
        // Clearing first makes each result replace the shown list rather than extend it; obj must
        // be a Collection or the cast throws.
        activity.workBooks.clear();
        activity.workBooks.addAll((Collection) obj);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {

    }
}

/*
 * BookLoader page listener tied to ReadingActivity2; the progress, status, page-count,
 * pages-loaded and pages-updated callbacks are all empty, so none of the loader's reports reach
 * the activity or its views.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.v.utils.book.BookLoader;
import com.norvarel.xingshuo.v.utils.book.BookPage;

import java.util.List;

class ReadingBookPageCallback implements BookLoader.PageListener {
    final ReadingActivity2 activity;

    ReadingBookPageCallback(ReadingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onStatus(int i) {
    }

    @Override
    public void onPageCount(int i) {
    }

    @Override
    public void onPagesLoaded(List<BookPage> list) {
    }

    @Override
    public void onPagesUpdated(List<BookPage> list, int i) {
    }
}

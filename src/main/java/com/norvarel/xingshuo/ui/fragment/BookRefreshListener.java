/*
 * Turns the two callbacks into page changes on BookCaseFragment and asks its presenter for that
 * page; the page field is shared with BookListDataListener, which decrements it when a load fails.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.view.utils.AppLog;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

class BookRefreshListener implements e {

    final BookCaseFragment fragment;

    BookRefreshListener(BookCaseFragment fragment) {
        this.fragment = fragment;
    }

    // Load the next page
    @Override
    public void a(l refreshLayout) {
        fragment.page++;
        fragment.presenter.loadCollectionPage(fragment.page);
    }

    // Reload from the first page
    @Override
    public void b(l refreshLayout) {
        // Resetting to 1 discards any count built up by earlier a calls.
        fragment.page = 1;
        fragment.presenter.loadCollectionPage(fragment.page);
        AppLog.logError("####refresh", "refresh");
    }
}

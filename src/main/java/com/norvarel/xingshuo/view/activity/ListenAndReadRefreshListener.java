/*
 * Refresh callbacks for ListenAndReadActivity. b reloads the hot books and then the book list
 * through the presenter; a has an empty body, so that gesture loads nothing.
 */
package com.norvarel.xingshuo.view.activity;

class ListenAndReadRefreshListener implements com.scwang.smartrefresh.layout.g.e {
    final ListenAndReadActivity activity;

    ListenAndReadRefreshListener(ListenAndReadActivity activity) {
        this.activity = activity;
    }

    // refresh
    @Override
    public void b(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        activity.presenter.loadHotBooks();
        activity.presenter.loadBookList();
    }

    // load more
    @Override
    public void a(com.scwang.smartrefresh.layout.a.l refreshLayout) {

    }
}

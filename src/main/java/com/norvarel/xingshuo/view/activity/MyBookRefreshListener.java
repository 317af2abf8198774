/*
 * Pages the bookcase list. One callback bumps the page counter and loads that page. The other
 * clears the list, goes back to page 1 and reloads. Each then calls a method on the activity's
 * refreshLayout.
 */
package com.norvarel.xingshuo.view.activity;

class MyBookRefreshListener implements com.scwang.smartrefresh.layout.g.e {
    final BookCaseActivity activity;

    MyBookRefreshListener(BookCaseActivity myBookActivity) {
        this.activity = myBookActivity;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.l refreshlayout) {
        activity.page++;
        activity.loadBooks(activity.page);
        activity.refreshLayout.l();
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.l refreshlayout) {
        // Clearing is needed because loaded books are appended to this same list.
        activity.books.clear();
        activity.page = 1;
        activity.loadBooks(activity.page);
        activity.refreshLayout.k();
    }
}

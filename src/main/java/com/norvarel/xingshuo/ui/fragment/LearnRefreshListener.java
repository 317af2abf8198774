/*
 * Of the refresh library's two callbacks only b does work: it reloads LearnFragment's hot books
 * and book list and leaves the banner and categories untouched.
 */
package com.norvarel.xingshuo.ui.fragment;

class LearnRefreshListener implements com.scwang.smartrefresh.layout.g.e {
    final LearnFragment fragment;
    LearnRefreshListener(LearnFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(com.scwang.smartrefresh.layout.a.l refreshLayout) {
    }
    @Override
    public void b(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        fragment.presenter.loadHotBooks();
        fragment.presenter.loadBookList();
    }
}

/*
 * Refresh listener for BookMarkFragment: b fetches the bookmarks again, and a does nothing.
 */
package com.norvarel.xingshuo.ui.fragment;

class BookMarkRefreshListener implements com.scwang.smartrefresh.layout.g.e {
        final BookMarkFragment fragment;

        BookMarkRefreshListener(BookMarkFragment bookMarkFragment) {
            fragment = bookMarkFragment;
        }

        // refresh
        @Override
        public void b(com.scwang.smartrefresh.layout.a.l refreshLayout) {
            fragment.fetchBookmarks();
            // k() is called right after the fetch starts, not when its response arrives.
            fragment.refreshLayout.k();
        }

        // load more
        @Override
        public void a(com.scwang.smartrefresh.layout.a.l refreshLayout) {
        }
    }

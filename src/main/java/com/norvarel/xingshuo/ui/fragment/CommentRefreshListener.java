/*
 * Pages the comments of a BookCommentsFragment by changing its page field before each request to
 * the presenter.
 */
package com.norvarel.xingshuo.ui.fragment;

class CommentRefreshListener implements com.scwang.smartrefresh.layout.g.e {
        final BookCommentsFragment fragment;

        CommentRefreshListener(BookCommentsFragment bookCommentsFragment) {
            fragment = bookCommentsFragment;
        }

        // load more: next page
        @Override
        public void a(com.scwang.smartrefresh.layout.a.l refreshLayout) {
            // The increment happens before the request. If the page comes back empty,
            // onCommentsEmpty takes it back: page 2 goes to 3, and an empty result returns it to
            // 2.
            fragment.page++;
            fragment.commentsModel.loadComments(fragment.page, fragment.bookId);
        }

        // refresh: back to the first page
        @Override
        public void b(com.scwang.smartrefresh.layout.a.l refreshLayout) {
            // Only page is reset here; isFirstLoad is left unchanged.
            fragment.page = 1;
            fragment.commentsModel.loadComments(fragment.page, fragment.bookId);
        }
    }

/*
 * Forwards a click in the learn screen's category grid to the presenter, passing the clicked
 * position to openColumn.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class BookCategoryItemClick implements UnreadCountView {
    final LearnFragment fragment;
    BookCategoryItemClick(LearnFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void setUnreadCount(int n) {
        fragment.presenter.openColumn(n);
    }
}

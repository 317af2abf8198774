/*
 * Passes the book-list result from BookPresenter.loadBookList to the view's showWorkBooks, then
 * calls checkStartActivity; error does nothing.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class BookListListener implements OnDataStateListener {
    final BookPresenter presenter;

    BookListListener(BookPresenter bookPresenter) {
        presenter = bookPresenter;
    }

    @Override
    public void getData(Object obj) {
        List deals = (List) obj;

        presenter.view.showWorkBooks(deals);
        presenter.view.checkStartActivity();

    }

    @Override
    public void error(String err) {

    }
}

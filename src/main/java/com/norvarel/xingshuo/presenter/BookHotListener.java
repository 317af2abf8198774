/*
 * Passes the recommended-books result from BookPresenter.loadHotBooks to the view as a raw list,
 * then calls checkStartActivity; error does nothing, unlike the dialog variant.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class BookHotListener implements OnDataStateListener {
    final BookPresenter presenter;

    BookHotListener(BookPresenter bookPresenter) {
        presenter = bookPresenter;
    }

    @Override
    public void getData(Object obj) {
        List deals = (List) obj;
        presenter.view.showGoodBooks(deals);
        presenter.view.checkStartActivity();
    }

    @Override
    public void error(String err) {

    }
}

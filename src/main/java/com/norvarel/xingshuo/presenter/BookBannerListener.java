/*
 * Handles the banner result for BookPresenter: getData casts the payload to a raw List and hands
 * it straight to the presenter's view, while error does nothing.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class BookBannerListener implements OnDataStateListener {
    final BookPresenter presenter;

    BookBannerListener(BookPresenter bookPresenter) {
        presenter = bookPresenter;
    }

    @Override
    public void getData(Object obj) {
        List deals = (List) obj;
        presenter.view.showAdvertisings(deals);
    }

    @Override
    public void error(String err) {

    }
}

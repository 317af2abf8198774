/*
 * Handles the result of a collection request for the presenter's view: on success the delivered
 * object is cast to a List, shown through showBookCollections, and onCollectionEmpty is then
 * called with no check. Errors are ignored.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

/**
 * The cast needs the data source to deliver a List; any other type throws ClassCastException
 * before the view is touched.
 */
class AnchorListCallback implements OnDataStateListener {
    final BookCollectionPresenter presenter;

    AnchorListCallback(BookCollectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        List list = (List)data;
        this.presenter.view.showBookCollections(list);
        this.presenter.view.onCollectionEmpty();
    }

    @Override
    public void error(String message) {
    }
}

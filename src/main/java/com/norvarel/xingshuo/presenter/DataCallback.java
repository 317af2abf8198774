/*
 * Receives loaded data, hands it as a raw List to the presenter's view for display, then calls the
 * view's empty-collection hook.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class DataCallback implements OnDataStateListener {

    final BookCollectionPresenter holder;

    DataCallback(BookCollectionPresenter h) {
        this.holder = h;
    }

    public void getData(Object obj) {
        // getData must be given a List; any other type throws ClassCastException.
        List bookBeen = (List) obj;
        holder.view.showBookCollections(bookBeen);
        holder.view.onCollectionEmpty();
    }

    @Override
    public void error(String error) {

    }
}

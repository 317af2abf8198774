/*
 * Passes the collection list response to the view's showPageTeachers as a raw List. On error it
 * shows the message as a toast and then calls the view's checkStartActivity.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class CollectionListCallback implements OnDataStateListener {
    final CollectionPresenter presenter;

    CollectionListCallback(CollectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        presenter.view.showPageTeachers((List) data);
    }

    @Override
    public void error(String msg) {
        AppLog.showToast(presenter.activity, msg);
        presenter.view.checkStartActivity();
    }
}

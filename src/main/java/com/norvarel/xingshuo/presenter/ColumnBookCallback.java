/*
 * Forwards the result of a column book list request to the presenter's view. On failure it shows
 * the message as a toast and then calls the view's checkStartActivity.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class ColumnBookCallback implements OnDataStateListener {

    ColumnBookPresenter presenter;

    ColumnBookCallback(ColumnBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object result) {
        // The list is raw, so its element types are not checked here.
        List list = (List) result;
        presenter.view.showWorkBooks(list);
    }

    @Override
    public void error(String msg) {
        AppLog.showToast(presenter.activity, msg);
        presenter.view.checkStartActivity();
    }
}

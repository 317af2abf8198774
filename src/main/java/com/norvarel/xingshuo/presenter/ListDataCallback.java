/*
 * Delivers the column list loaded for AllColumnPresenter to its view. On failure it shows the
 * message and calls checkStartActivity on the view.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class ListDataCallback implements OnDataStateListener {
    final AllColumnPresenter presenter;

    ListDataCallback(AllColumnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        // The result is taken as a raw List and passed on unchanged; its element type is not
        // checked here.
        List list = (List) data;
        this.presenter.view.showBookClasses(list);
    }

    @Override
    public void error(String message) {
        AppLog.showToast(this.presenter.activity, message);
        this.presenter.view.checkStartActivity();
    }
}

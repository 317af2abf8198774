/*
 * Ends a request made from ClassVideoDetailPresenter using the dialog passed in. Both outcomes
 * close that dialog and clear actionInProgress so another action can start. Success marks the view
 * followed, and failure shows the message.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

class CollectionCallback implements OnDataStateListener {
    final ClassVideoDetailPresenter presenter;
    final LoadingDialog dialog;

    CollectionCallback(ClassVideoDetailPresenter presenter, LoadingDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void getData(Object data) {
        dialog.dismiss();
        presenter.actionInProgress = false;
        presenter.view.setFollowed(true);
    }

    @Override
    public void error(String msg) {
        dialog.dismiss();
        presenter.actionInProgress = false;
        AppLog.showToast(presenter.activity, msg);
    }
}

/*
 * Handles the result of a follow request for LiveClassDetailPresenter, using a loading dialog
 * passed in rather than the presenter's own. Both outcomes hide that dialog and clear requesting
 * so another request can start, and only success marks the class as followed.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

class CollectionDataListener implements OnDataStateListener {
    final LiveClassDetailPresenter presenter;
    final LoadingDialog loadingDialog;

    CollectionDataListener(LiveClassDetailPresenter presenter, LoadingDialog loadingDialog) {
        this.presenter = presenter;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void getData(Object o) {
        loadingDialog.dismiss();
        presenter.requesting = false;
        presenter.detailView.setFollowed(true);
    }

    @Override
    public void error(String s) {
        // On error the followed state is left unchanged.
        loadingDialog.dismiss();
        presenter.requesting = false;
        AppLog.showToast(presenter.activity, s);
    }
}

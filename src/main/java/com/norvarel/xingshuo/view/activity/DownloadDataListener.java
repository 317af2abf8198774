/*
 * Handles a request made from StartLiveActivity while a LoadingDialog is showing. Either outcome
 * dismisses the dialog, and only success goes on to ask livePresenter to stop the user held in
 * userId.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;

class DownloadDataListener implements OnDataStateListener {
    final StartLiveActivity activity;
    final LoadingDialog loadingDialog;
    /**
     * userId is fixed when the listener is built, so each request needs its own listener.
     */
    final String userId;

    DownloadDataListener(StartLiveActivity startlivefragment, LoadingDialog loadingdialog, String s) {
        this.activity = startlivefragment;
        loadingDialog = loadingdialog;
        userId = s;
    }

    @Override
    public void error(String s) {
        loadingDialog.dismiss();
    }

    @Override
    public void getData(Object obj) {
        loadingDialog.dismiss();
        activity.livePresenter.stopWheatUser(userId);
    }
}

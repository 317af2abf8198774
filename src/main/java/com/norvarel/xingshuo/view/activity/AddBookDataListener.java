/*
 * Callback for the add-to-shelf request of BookInfoActivity. It writes directly into the
 * activity's package-private collection field and tvBookcase label. Both paths dismiss the dialog
 * first, so it never stays open whatever the result.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

/**
 * Result of adding the book to the shelf. The loading dialog closes on both outcomes; on success
 * the book counts as collected, so the add button no longer asks again.
 */
class AddBookDataListener implements OnDataStateListener {
    final BookInfoActivity activity;
    final LoadingDialog loadingDialog;

    AddBookDataListener(BookInfoActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void getData(Object data) {
        loadingDialog.dismiss();
        activity.collection = "1";
        activity.tvBookcase.setText("已加入书架");
    }

    @Override
    public void error(String msg) {
        loadingDialog.dismiss();
        // The failure text from the request is shown unchanged.
        AppLog.showToast(activity, msg);
    }
}

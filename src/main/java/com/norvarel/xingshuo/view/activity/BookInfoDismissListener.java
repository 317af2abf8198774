/*
 * Dismiss listener for the CloseSelectorDialog of BookInfoActivity. It checks the confirmed flag
 * when the dialog goes away, so closing the dialog any other way sends nothing; only a confirmed
 * dialog leads to checkStartActivity.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

/**
 * After the "add to bookshelf?" question: a confirmed answer sends the add request.
 */
class BookInfoDismissListener implements DialogInterface.OnDismissListener {
    final BookInfoActivity activity;
    final CloseSelectorDialog selectorDialog;

    BookInfoDismissListener(BookInfoActivity activity, CloseSelectorDialog selectorDialog) {
        this.activity = activity;
        this.selectorDialog = selectorDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (selectorDialog.isConfirmed()) {
            activity.checkStartActivity();
        }
    }
}

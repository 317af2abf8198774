/*
 * When the selector dialog closes, goes on to the activity's checkStartActivity step only if the
 * user confirmed in the dialog. Closing it any other way does nothing.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

class MyBookDismissListener implements DialogInterface.OnDismissListener {
    final BookCaseActivity activity;
    final CloseSelectorDialog selectorDialog;

    MyBookDismissListener(BookCaseActivity myBookActivity, CloseSelectorDialog closeSelectorDialog) {
        this.activity = myBookActivity;
        this.selectorDialog = closeSelectorDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.selectorDialog.isConfirmed()) {
            activity.checkStartActivity();
        }
    }
}

/*
 * Links a CloseSelectorDialog to the CloseUserActivity it may close. The decision is read from the
 * dialog's confirmed flag when the dialog goes away, not from a button click, so every way of
 * closing the dialog passes through here.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

/**
 * 关闭界面
 */
class CloseUserBackDismissListener implements DialogInterface.OnDismissListener {
    final CloseSelectorDialog confirmDialog;
    final CloseUserActivity closeUserActivity;

    CloseUserBackDismissListener(CloseUserActivity closeUserActivity, CloseSelectorDialog confirmDialog) {
        this.closeUserActivity = closeUserActivity;
        this.confirmDialog = confirmDialog;
    }

    /**
     * Finishes the activity only if the dialog was confirmed before it closed. Dismissing the
     * dialog any other way leaves the screen open.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (confirmDialog.isConfirmed()) {
            if (confirmDialog.isConfirmed()) {
                closeUserActivity.finish();
            }
        }
    }
}

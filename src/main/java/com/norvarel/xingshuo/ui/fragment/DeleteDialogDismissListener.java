/*
 * Runs when the delete-success dialog closes and removes the deleted row from HelpMeReadFragment's
 * adapter, using the position held by the HelpMeReadDeleteListener that created this listener.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseConfirmDialog;

class DeleteDialogDismissListener implements DialogInterface.OnDismissListener {
    final HelpMeReadDeleteListener parentListener;
    final CloseConfirmDialog dialog;

    DeleteDialogDismissListener(HelpMeReadDeleteListener parentListener, CloseConfirmDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dismiss();
        parentListener.fragment.adapter.removeItem(parentListener.position);
    }
}

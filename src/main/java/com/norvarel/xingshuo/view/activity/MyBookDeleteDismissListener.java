/*
 * Runs once the removal-success dialog closes and resets the bookcase. It clears the list and
 * requests page 1 again. It then leaves delete mode: it drops the selected book, turns off the
 * adapter's edit mode and redraws.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseConfirmDialog;

class MyBookDeleteDismissListener implements DialogInterface.OnDismissListener {
    final MyBookDeleteListener deleteListener;
    final CloseConfirmDialog confirmDialog;

    MyBookDeleteDismissListener(MyBookDeleteListener deleteListener, CloseConfirmDialog closeConfirmDialog) {
        this.deleteListener = deleteListener;
        this.confirmDialog = closeConfirmDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing must come first because the data listener appends. Reloading without the clear
        // would show each book twice.
        deleteListener.activity.books.clear();
        deleteListener.activity.loadBooks(1);
        confirmDialog.dismiss();
        deleteListener.activity.selectedBookId = null;
        deleteListener.activity.deleteMode = false;
        deleteListener.activity.bookAdapter.setEditMode(false);
        deleteListener.activity.bookAdapter.notifyDataSetChanged();
    }
}

/*
 * Starts the bookmark delete when the CloseSelectorDialog is dismissed, and only if the user
 * confirmed it.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

class MarkDeleteDismissListener implements DialogInterface.OnDismissListener {
    final BookMarkLongClickListener listener;
    final CloseSelectorDialog dialog;
    final int position;

    MarkDeleteDismissListener(BookMarkLongClickListener bookMarkLongClickListener, CloseSelectorDialog closeSelectorDialog, int position) {
        listener = bookMarkLongClickListener;
        dialog = closeSelectorDialog;
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialog2) {
        // Any other dismissal leaves the bookmark in place and sends no request.
        if (dialog.isConfirmed())
            listener.fragment.deleteBookmark(position);
    }
}

/*
 * Saves a bookmark when the bookmark confirmation dialog closes, but only if the user confirmed.
 * Any other dismissal leaves the bookmark unsaved.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

class MarkDismissListener implements DialogInterface.OnDismissListener {
    final ReadingPresenter presenter;
    final CloseSelectorDialog dialog;

    MarkDismissListener(ReadingPresenter bookdetailpresenter, CloseSelectorDialog closeselectordialog) {
        presenter = bookdetailpresenter;
        dialog = closeselectordialog;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        // The answer is read in onDismiss, after the dialog has already closed.
        boolean flag = dialog.isConfirmed();
        if (flag) {
            presenter.saveBookmark();
            return;
        } else {
            return;
        }
    }
}

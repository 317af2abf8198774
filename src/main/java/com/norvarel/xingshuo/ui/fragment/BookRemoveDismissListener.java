/*
 * Finishes a removal once the success dialog closes, reaching BookCaseFragment through
 * BookRemoveListener and then BookAddListener.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseConfirmDialog;

class BookRemoveDismissListener implements DialogInterface.OnDismissListener {

    final CloseConfirmDialog successDialog;
    final BookRemoveListener parent;

    BookRemoveDismissListener(BookRemoveListener parent, CloseConfirmDialog successDialog) {
        this.parent = parent;
        this.successDialog = successDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        successDialog.dismiss();

        // The int overload removes by index, the position captured at tap time, so the row leaves
        // the list only after the dialog is dismissed.
        parent.parent.fragment.books.remove(parent.position);
        parent.parent.fragment.adapter.notifyDataSetChanged();
    }
}

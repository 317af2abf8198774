/*
 * Dismiss listener that closes the given confirm dialog and resets the owning presenter's
 * shelfState to 0.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseConfirmDialog;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final AddShelfCallback owner;
    final CloseConfirmDialog dialog;

    DialogDismissListener(AddShelfCallback owner, CloseConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.dialog.dismiss();
        // The reset to 0 happens on every dismissal, whatever caused it.
        owner.presenter.shelfState = 0;
    }
}

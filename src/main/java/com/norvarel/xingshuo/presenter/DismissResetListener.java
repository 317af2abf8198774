/*
 * Clears the owner's busy flag whenever the dialog is dismissed, however it closes, so the flag
 * cannot stay set once the dialog is gone.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

class DismissResetListener implements DialogInterface.OnDismissListener {
    final LiveRoomPresenter owner;

    DismissResetListener(LiveRoomPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.busy = false;
    }
}

package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

/**
 * Clears the shared flag when the co-host dialog closes; the dialog itself stays cached in the
 * presenter.
 */
class VchatDismissListener implements DialogInterface.OnDismissListener {

    final LiveRoomPresenter2 presenter;

    VchatDismissListener(LiveRoomPresenter2 p) {
        this.presenter = p;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        presenter.dialogShowing = false;
    }
}

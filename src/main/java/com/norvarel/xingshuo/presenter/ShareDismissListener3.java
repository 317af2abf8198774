package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

/**
 * Clears the shared dialog flag after the share dialog closes, whether or not anything was shared.
 */
class ShareDismissListener3 implements DialogInterface.OnDismissListener {

    final LiveRoomPresenter2 presenter;

    ShareDismissListener3(LiveRoomPresenter2 p) {
        this.presenter = p;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        presenter.dialogShowing = false;
    }
}

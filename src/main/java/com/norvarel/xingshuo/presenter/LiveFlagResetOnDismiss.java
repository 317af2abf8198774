package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

/**
 * Clears dialogShowing on dismissal, so another dialog may open.
 */
class LiveFlagResetOnDismiss implements DialogInterface.OnDismissListener {
    final LiveRoomPresenter2 activity;

    LiveFlagResetOnDismiss(LiveRoomPresenter2 presenter) {
        this.activity = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.dialogShowing = false;
    }
}

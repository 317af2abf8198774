/*
 * Dismiss listener for the live room's share dialog. It releases LiveRoomPresenter's busy flag so
 * the guard stops blocking once the dialog is gone.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

/**
 * Clears busy however the share dialog closes, including back press or cancel.
 */
class LivePlayerShareDismissListener implements DialogInterface.OnDismissListener {
    final LiveRoomPresenter presenter;

    LivePlayerShareDismissListener(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.busy = false;
    }
}

/*
 * Clears the presenter's busy flag when the chat input dialog closes, so onClick can open another
 * dialog.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

class ResetBusyDismissListener implements DialogInterface.OnDismissListener {
    final LiveRoomPresenter presenter;

    ResetBusyDismissListener(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.busy = false;
    }
}

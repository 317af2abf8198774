package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

/**
 * Clears busy however the share dialog closes, including back press or cancel.
 */
class ShareDismissListener2 implements DialogInterface.OnDismissListener {
    final LiveRoomPresenter presenter;

    ShareDismissListener2(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.busy = false;
    }
}

/*
 * Clears actionInProgress on the presenter behind the ShareInfoCallback when the plain share
 * dialog closes, so another action can start.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

class ShareInfoDismissListener implements DialogInterface.OnDismissListener {
    final ShareInfoCallback callback;

    ShareInfoDismissListener(ShareInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.presenter.actionInProgress = false;
    }
}

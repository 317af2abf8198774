/*
 * Clears actionInProgress on the presenter reached through the ShareInfoCallback when the lottery
 * share dialog closes, so another action can start.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

class LotteryDismissListener implements DialogInterface.OnDismissListener {
    final ShareInfoCallback callback;

    LotteryDismissListener(ShareInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.presenter.actionInProgress = false;
    }
}

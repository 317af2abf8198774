/*
 * Finishes the room activity when its dialog is dismissed, reaching the activity through the
 * owning EnterLiveListener's presenter.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final EnterLiveListener owner;

    FinishOnDismissListener(EnterLiveListener enterLiveListener) {
        this.owner = enterLiveListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.presenter.activity.finish();
    }
}

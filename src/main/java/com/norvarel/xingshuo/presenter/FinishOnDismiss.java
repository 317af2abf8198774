/*
 * Closes the live activity whenever the dialog it is attached to is dismissed, however the dialog
 * was closed.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

class FinishOnDismiss implements DialogInterface.OnDismissListener {
    final StartLivePresenter activity;

    FinishOnDismiss(StartLivePresenter presenter) {
        this.activity = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.activity.finish();
    }
}

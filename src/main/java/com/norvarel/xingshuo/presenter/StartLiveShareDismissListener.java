/*
 * Sets dialogShowing on the StartLivePresenter passed in to false on every dismissal, writing the
 * field directly because both classes share one package.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

/**
 * Clears the shared dialog flag after the share dialog closes, whether or not anything was shared.
 */
class StartLiveShareDismissListener implements DialogInterface.OnDismissListener {

    final StartLivePresenter presenter;

    StartLiveShareDismissListener(StartLivePresenter p) {
        this.presenter = p;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        presenter.dialogShowing = false;
    }
}

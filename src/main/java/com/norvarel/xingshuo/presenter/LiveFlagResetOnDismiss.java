/*
 * Resets one shared flag on the given presenter each time its dialog closes, without checking how
 * it closed.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

/**
 * Clears dialogShowing on dismissal, so another dialog may open.
 */
class LiveFlagResetOnDismiss implements DialogInterface.OnDismissListener {
    final StartLivePresenter activity;

    LiveFlagResetOnDismiss(StartLivePresenter presenter) {
        this.activity = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on any dismissal, with no check of a confirm state.
        this.activity.dialogShowing = false;
    }
}

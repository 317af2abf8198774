/*
 * Clears ReadingActivity's shareInProgress flag whenever the attached dialog is dismissed, so the
 * flag is false again once the dialog closes.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

class ReadingActivityDismissListener implements DialogInterface.OnDismissListener {
    final ReadingActivity activity;

    ReadingActivityDismissListener(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.shareInProgress = false;
    }
}

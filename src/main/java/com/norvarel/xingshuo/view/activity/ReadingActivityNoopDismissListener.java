/*
 * Dismiss listener for a ReadingActivity dialog whose onDismiss is empty, so closing that dialog
 * leaves the activity's state as it was.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

class ReadingActivityNoopDismissListener implements DialogInterface.OnDismissListener {
    final ReadingActivity activity;

    ReadingActivityNoopDismissListener(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}

/*
 * Sets ReadingActivity2's shareOpen flag back to false whenever the attached dialog is dismissed,
 * so the flag follows that dialog being closed.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

class ReadingPageResetDismissListener implements DialogInterface.OnDismissListener {
    final ReadingActivity2 activity;

    ReadingPageResetDismissListener(ReadingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.shareOpen = false;
    }
}

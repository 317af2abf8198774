package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

class ReadingPageResetDismissListener implements DialogInterface.OnDismissListener {
    final ReadingActivity activity;

    ReadingPageResetDismissListener(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing shareInProgress lets another share dialog open after this one closes.
        activity.shareInProgress = false;
    }
}

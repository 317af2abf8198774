package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

/**
 * Dismiss listener whose callback does nothing.
 */
class PlaybackNoopDismissListener implements DialogInterface.OnDismissListener {
    final ReadingActivity activity;

    PlaybackNoopDismissListener(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}

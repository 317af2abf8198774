/*
 * Dismiss listener for a ReadingActivity2 dialog whose onDismiss does nothing, so closing the
 * dialog changes no reader state.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

class PlaybackNoopDismissListener implements DialogInterface.OnDismissListener {
    final ReadingActivity2 activity;

    PlaybackNoopDismissListener(ReadingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}

/*
 * Runs however the close-live dialog goes away, and acts only when that same dialog reports a
 * confirm; a plain dismissal leaves the stream running.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

class CloseLiveDismissListener implements DialogInterface.OnDismissListener {
    
    final CloseLiveConfirmListener parent;
    final CloseSelectorDialog     dialog;
    
    CloseLiveDismissListener(CloseLiveConfirmListener parent, CloseSelectorDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The stream is stopped and its id is put into the intent under "stream" before finish(),
        // so CloseLiveActvity can still read it after StartLiveActivity closes.
        if (dialog.isConfirmed()) {
            parent.activity.livePresenter.stopLive();
            Intent closeLiveIntent = new Intent(parent.activity, CloseLiveActvity.class);
            closeLiveIntent.putExtra("stream", parent.activity.liveRoomInfo.getStream());
            parent.activity.startActivity(closeLiveIntent);
            parent.activity.finish();
        }
    }
}

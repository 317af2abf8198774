/*
 * When the live type dialog closes, clears flagChecked on the main activity, reached through the
 * permission callback. Unless the choice is -1, it then starts StartLiveActivity with the chosen
 * type as a string extra.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvarel.xingshuo.dialog.LiveTypeDialog;

class StartLiveDismissListener implements DialogInterface.OnDismissListener {
    final MainPermissionCallback callback;
    final LiveTypeDialog liveTypeDialog;

    StartLiveDismissListener(MainPermissionCallback permissionCallback, LiveTypeDialog liveTypeDialog) {
        this.callback = permissionCallback;
        this.liveTypeDialog = liveTypeDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // flagChecked is cleared on every dismissal, whether or not a type was picked.
        this.callback.activity.flagChecked = false;
        // A choice of -1 starts nothing. Any other value is sent as text under "type", so choice 2
        // goes out as "2".
        if (this.liveTypeDialog.getChoice() != -1){
            Intent liveIntent = new Intent(callback.activity, StartLiveActivity.class);
            liveIntent.putExtra("type", "" + this.liveTypeDialog.getChoice());
            callback.activity.startActivity(liveIntent);
        }
    }
}

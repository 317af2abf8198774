/*
 * Leaves the edit screen for the details screen once the success dialog closes, reaching the
 * activity through the data listener that created this listener.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvarel.xingshuo.dialog.CloseConfirmDialog;

/**
 * When the close-confirm dialog is dismissed, this opens the help-read details for helpReadId.
 */
class HelpMeReadEditDismissListener implements DialogInterface.OnDismissListener {
    final HelpMeReadEditDataListener helpActivity;
    /**
     * The same dialog whose dismissal calls onDismiss; onDismiss dismisses it again through this
     * reference.
     */
    final CloseConfirmDialog dialog;

    HelpMeReadEditDismissListener(HelpMeReadEditDataListener helpActivity, CloseConfirmDialog dialog) {
        this.helpActivity = helpActivity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.dismiss();
        Intent in = new Intent(helpActivity.activity, HelpMeReadInfoActivity.class);
        // helpReadId is read when the dialog closes, not when the listener is built, so the
        // details screen gets the id held at that moment.
        in.putExtra("id", helpActivity.activity.helpReadId);
        helpActivity.activity.startActivity(in);
        // Finishing after startActivity means Back does not return to this screen.
        helpActivity.activity.finish();
    }
}

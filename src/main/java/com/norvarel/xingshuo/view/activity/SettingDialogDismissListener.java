/*
 * Asks the settings activity for storage permission after the close selector dialog is dismissed,
 * but only when the dialog reports it was confirmed. Any other dismissal is ignored.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

class SettingDialogDismissListener implements DialogInterface.OnDismissListener {
    final CloseSelectorDialog dialog;
    final SettingActivity activity;

    SettingDialogDismissListener(SettingActivity activity, CloseSelectorDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.isConfirmed()) {
            activity.requestStoragePermission();
        }
    }
}

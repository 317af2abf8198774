/*
 * Decides how startup goes after the update dialog closes. If the user confirmed, StartActivity
 * prepares the install with the apkPath set before the dialog opened. Any other dismissal finishes
 * the activity, so startup stops there.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.UpdateConfirmDialog;

class VersionDialogDismissListener
    implements android.content.DialogInterface.OnDismissListener {
    final VersionCheckListener listener;
    final UpdateConfirmDialog dialog;

    VersionDialogDismissListener(VersionCheckListener versionchecklistener, UpdateConfirmDialog updateconfirmdialog) {
        this.listener = versionchecklistener;
        dialog = updateconfirmdialog;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        if (dialog.isConfirmed()) {
            listener.activity.prepareInstall();
            return;
        } else {
            listener.activity.finish();
            return;
        }
    }
}

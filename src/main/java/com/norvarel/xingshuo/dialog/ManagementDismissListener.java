/*
 * When the admin list dialog closes, clears the management dialog's requesting flag and dismisses
 * it. The field is reached as this.dialog because the parameter of the same name hides it.
 */
package com.norvarel.xingshuo.dialog;

import android.content.DialogInterface;

class ManagementDismissListener implements DialogInterface.OnDismissListener {

    final LiveManagementDialog dialog;

    ManagementDismissListener(LiveManagementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.requesting = false;
        this.dialog.dismiss();
    }
}

/*
 * Finishes CloseUserActivity when the CloseSelectorDialog is dismissed after being confirmed; a
 * dismissal without confirmation leaves the activity open.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

class CloseUserDismissListener implements DialogInterface.OnDismissListener {

    final CloseUserActivity activity;
    final CloseSelectorDialog dialog;

    CloseUserDismissListener(CloseUserActivity activity, CloseSelectorDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // isConfirmed is read at dismiss time, so it reflects the dialog's final choice.
        if (dialog.isConfirmed() && dialog.isConfirmed()) {
            activity.finish();
        }
    }

}

/*
 * Click handler that marks a CloseConfirmDialog as confirmed and then dismisses it. The flag is
 * set first, so it is already true when dismiss runs.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final CloseConfirmDialog confirmDialog;

    ConfirmClickListener(CloseConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.confirmed = true;
        confirmDialog.dismiss();
    }
}

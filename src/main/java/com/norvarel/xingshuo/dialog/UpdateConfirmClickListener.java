/*
 * Marks the update as confirmed before dismissing, so dismiss listeners that read isConfirmed
 * already see true.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

class UpdateConfirmClickListener implements View.OnClickListener {

    final UpdateConfirmDialog dialog;

    UpdateConfirmClickListener(UpdateConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.confirmed = true;
        dialog.dismiss();
    }
}

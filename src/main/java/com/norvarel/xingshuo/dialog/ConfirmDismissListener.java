/*
 * Calls dismiss on the AdminListDialog it was built with whenever the view it is attached to is
 * clicked.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
    final AdminListDialog dialog;

    ConfirmDismissListener(AdminListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Closes the owning WheatListDialog on any click; it is attached to the dialog's background
 * layout.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

class WheatListDismissListener implements View.OnClickListener {

    final WheatListDialog dialog;

    WheatListDismissListener(WheatListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

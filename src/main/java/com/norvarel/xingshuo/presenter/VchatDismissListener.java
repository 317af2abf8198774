/*
 * Clears the presenter's dialogShowing flag when the dialog it is attached to closes, and does
 * nothing else.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

class VchatDismissListener implements DialogInterface.OnDismissListener {

    final StartLivePresenter presenter;

    VchatDismissListener(StartLivePresenter p) {
        this.presenter = p;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        presenter.dialogShowing = false;
    }
}

/*
 * Clears the presenter's dialogShowing flag when the dialog it is attached to closes, and does
 * nothing else.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

class ChatDismissListener implements DialogInterface.OnDismissListener {

    final StartLivePresenter presenter;

    ChatDismissListener(StartLivePresenter p) {
        this.presenter = p;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        presenter.dialogShowing = false;
    }
}

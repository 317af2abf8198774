/*
 * Clears the presenter's requesting flag, reached through the share-info listener, once the
 * lottery share dialog closes.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

class ShareChoiceDismissListener implements DialogInterface.OnDismissListener {
    final ShareInfoDataListener listener;

    ShareChoiceDismissListener(ShareInfoDataListener listener1) {
        this.listener = listener1;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        listener.presenter.requesting = false;
    }
}

/*
 * Registered as the dismiss callback of a share dialog opened from a lottery-list row, and holds
 * the row listener that created it.
 */
package com.norvarel.xingshuo.dialog;

import android.content.DialogInterface;

class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    final ShareLotteryItemListener parent;

    ShareDialogDismissListener(ShareLotteryItemListener k) {
        parent = k;
    }

    @Override
    public void onDismiss(DialogInterface dialog1) {
    }
}

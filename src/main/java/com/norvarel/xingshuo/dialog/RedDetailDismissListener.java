/*
 * When the detail dialog opened from RedPacketDialog closes, this clears that dialog's opening
 * flag so its buttons respond again.
 */
package com.norvarel.xingshuo.dialog;

import android.content.DialogInterface;

class RedDetailDismissListener implements DialogInterface.OnDismissListener {

    final RedPacketDialog dialog;

    RedDetailDismissListener(RedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.opening = false;
    }
}

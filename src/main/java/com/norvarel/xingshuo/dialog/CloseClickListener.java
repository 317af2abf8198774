/*
 * Click listener that dismisses the RedDetailDialog it was built with, used for that dialog's
 * close icon.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RedDetailDialog dialog;

    CloseClickListener(RedDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

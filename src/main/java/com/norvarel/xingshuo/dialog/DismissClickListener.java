/*
 * Click handler that only dismisses its MicRequestDialog. MicRequestDialog attaches it to the
 * background layout.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MicRequestDialog dialog;

    DismissClickListener(MicRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

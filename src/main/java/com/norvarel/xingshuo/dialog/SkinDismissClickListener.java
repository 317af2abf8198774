/*
 * Dismisses the SkinDialog it was built with on any click of the view that carries it.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

class SkinDismissClickListener implements View.OnClickListener {

    final SkinDialog dialog;

    SkinDismissClickListener(SkinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

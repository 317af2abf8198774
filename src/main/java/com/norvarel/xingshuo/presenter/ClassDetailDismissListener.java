/*
 * Clears the presenter's requesting flag when the dialog this listener is attached to is
 * dismissed, whatever caused the dismissal.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

class ClassDetailDismissListener implements DialogInterface.OnDismissListener {
    final LiveClassDetailPresenter presenter;

    ClassDetailDismissListener(LiveClassDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        presenter.requesting = false;
    }
}

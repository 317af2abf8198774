package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

/**
 * Clears requesting when the share dialog opened directly from onClick closes.
 */
class ClassDetailDismissListener implements DialogInterface.OnDismissListener {
    final ClassDetailPresenter2 presenter;

    ClassDetailDismissListener(ClassDetailPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        presenter.requesting = false;
    }
}

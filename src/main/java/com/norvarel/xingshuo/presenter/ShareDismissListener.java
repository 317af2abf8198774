/*
 * Clears the presenter's actionInProgress flag when the attached share dialog closes, so another
 * action can start.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

class ShareDismissListener implements DialogInterface.OnDismissListener {
    final ClassVideoDetailPresenter presenter;

    ShareDismissListener(ClassVideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.actionInProgress = false;
    }
}

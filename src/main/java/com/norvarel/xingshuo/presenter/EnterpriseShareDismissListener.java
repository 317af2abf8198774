/*
 * Clears the presenter's shareInProgress flag whenever the share dialog closes, so the share
 * control responds again.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

class EnterpriseShareDismissListener implements DialogInterface.OnDismissListener {
    final EnterprisePresenter presenter;

    EnterpriseShareDismissListener(EnterprisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.shareInProgress = false;
    }
}

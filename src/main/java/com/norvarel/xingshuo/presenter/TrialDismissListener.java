/*
 * Decides what follows the close selector dialog. If it was confirmed, it leaves fullscreen when
 * active and opens the buy page. Any other way of closing finishes the activity.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

class TrialDismissListener implements DialogInterface.OnDismissListener {
    final ClassVideoDetailPresenter presenter;
    final CloseSelectorDialog dialog;

    TrialDismissListener(ClassVideoDetailPresenter presenter, CloseSelectorDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Checks the dialog stored at construction, not the DialogInterface argument passed to
        // this method.
        if (this.dialog.isConfirmed()) {
            // The flag is cleared before setFullscreen(false), and both are skipped when the page
            // is not fullscreen.
            if (presenter.fullscreen) {
                presenter.fullscreen = false;
                presenter.setFullscreen(false);
            }
            presenter.openBuyPage();
        } else {
            AppLog.logError("onkeydown","sssss");
            presenter.activity.finish();
        }
    }
}

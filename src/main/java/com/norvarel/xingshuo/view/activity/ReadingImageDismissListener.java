/*
 * Restores the settings icon on ReadingActivity2 when the view-mode dialog closes.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.ViewModeDialog;

class ReadingImageDismissListener implements DialogInterface.OnDismissListener {
    final ReadingActivity2 activity;
    final ViewModeDialog dialog;

    ReadingImageDismissListener(ReadingActivity2 activity, ViewModeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The switch has only a default branch, so the dialog's mode never changes the outcome and
        // every dismissal sets the same icon.
        switch (this.dialog.getMode()) {
            default:
                activity.settingsIcon.setImageResource(R.drawable.book_382x);
                break;
        }
    }
}

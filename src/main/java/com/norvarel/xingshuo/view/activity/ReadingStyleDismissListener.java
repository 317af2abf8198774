/*
 * After the view mode dialog closes, sets the settings icon back to one drawable. The switch on
 * getMode has only a default branch, so every mode gives the same image.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.ViewModeDialog;

class ReadingStyleDismissListener implements DialogInterface.OnDismissListener {
    final ReadingActivity activity;
    final ViewModeDialog viewModeDialog;

    ReadingStyleDismissListener(ReadingActivity readingActivity, ViewModeDialog viewModeDialog) {
        this.activity = readingActivity;
        this.viewModeDialog = viewModeDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (viewModeDialog.getMode()) {
            default:
                activity.ivSettings.setImageResource(R.drawable.book_382x);
                break;
        }
    }
}

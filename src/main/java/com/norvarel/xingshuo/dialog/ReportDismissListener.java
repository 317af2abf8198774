/*
 * Turns the report wheel's result into a complaint when the wheel closes. Only a confirmed
 * selection is sent, and its index is used to look up PersonInfoDialog's reportReasons, so index 3
 * sends 商业广告.
 */
package com.norvarel.xingshuo.dialog;

import android.content.DialogInterface;

class ReportDismissListener implements DialogInterface.OnDismissListener {

    final PersonInfoDialog dialog;
    final WheelDialog reportDialog;

    ReportDismissListener(PersonInfoDialog dialog, WheelDialog reportDialog) {
        this.dialog = dialog;
        this.reportDialog = reportDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (reportDialog.isConfirmed()) {
            this.dialog.submitComplaint(this.dialog.reportReasons.get(reportDialog.getSelectedIndex()));
        }
    }
}

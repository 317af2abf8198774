/*
 * When the dialog it is attached to is dismissed, it also dismisses the held CloseConfirmDialog.
 * It then opens HelpMeReadInfoActivity for the item's aid and finishes the add screen.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvarel.xingshuo.m.bean.HelpMeReaad;
import com.norvarel.xingshuo.dialog.CloseConfirmDialog;

class HelpMeReadDismissListener implements DialogInterface.OnDismissListener {
    final AddHelpMeReadCallback activity;
    final CloseConfirmDialog dialog;
    final HelpMeReaad helpMeRead;

    HelpMeReadDismissListener(AddHelpMeReadCallback activity, CloseConfirmDialog dialog, HelpMeReaad helpMeRead) {
        this.activity = activity;
        this.dialog = dialog;
        this.helpMeRead = helpMeRead;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismisses the stored dialog, which can be a different object from the one passed in.
        this.dialog.dismiss();
        Intent intent = new Intent(activity.addHelpMeReadActivity,HelpMeReadInfoActivity.class);
        intent.putExtra("id",helpMeRead.getAid());
        activity.addHelpMeReadActivity.startActivity(intent);
        // Finishing after the start removes the add screen from the back stack, so Back does not
        // return to it.
        activity.addHelpMeReadActivity.finish();
    }
}

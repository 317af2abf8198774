/*
 * Starts creating the live when the room dialog closes, passing the aid of the selected entry.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.QuestionBankDialog;

class RoomSelectOnDismiss implements DialogInterface.OnDismissListener {
    final StartLivePresenter activity;
    final QuestionBankDialog roomDialog;

    RoomSelectOnDismiss(StartLivePresenter presenter, QuestionBankDialog roomDialog) {
        this.activity = presenter;
        this.roomDialog = roomDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        String aid = "";
        // If nothing was selected, aid stays "" and createLive still runs, so dismissing the
        // dialog always starts creation.
        if(this.roomDialog.getSelectedQuestion() != null) {
            aid = this.roomDialog.getSelectedQuestion().getAid();
        }

        this.activity.createLive(aid);
    }
}

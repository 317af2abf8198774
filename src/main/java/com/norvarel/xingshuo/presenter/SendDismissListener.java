/*
 * When the question bank dialog closes with a question selected, sends that question over the
 * presenter's socket. It then marks the matching entry in the presenter's question list as sent.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.QuestionBankDialog;

class SendDismissListener implements DialogInterface.OnDismissListener {

    final MoreDismissListener moreListener;

    final QuestionBankDialog sendDialog;

    SendDismissListener(MoreDismissListener moreListener, QuestionBankDialog dialog) {
        this.moreListener = moreListener;
        this.sendDialog = dialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        if (sendDialog.getSelectedQuestion() != null) {
            moreListener.presenter.socket.sendQuestionAnswer(sendDialog.getSelectedQuestion());
            // The dialog's selected index is used on the presenter's questionList, so it must line
            // up with the list handed to the dialog.
            moreListener.presenter.questionList.get(sendDialog.getSelectedIndex()).setSend(true);
            moreListener.presenter.questionList.get(sendDialog.getSelectedIndex()).setIsBoolean(false);
        }
    }
}

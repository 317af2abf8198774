/*
 * Acts on the choice made in the more-options menu once it closes. Choice 0 opens a question bank
 * dialog in library mode and choice 1 opens a red envelope dialog. Each new dialog gets its own
 * dismiss listener that holds this listener, and reaches the presenter's socket and question list
 * through it.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.MoreDialog;
import com.norvarel.xingshuo.dialog.QuestionBankDialog;
import com.norvarel.xingshuo.dialog.RedEnvelopeDialog;

class MoreDismissListener implements DialogInterface.OnDismissListener {
    final StartLivePresenter presenter;

    final MoreDialog menuDialog;

    MoreDismissListener(StartLivePresenter p, MoreDialog dialog) {
        this.presenter = p;
        this.menuDialog = dialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        presenter.dialogShowing = false;
        // Any other choice opens nothing.
        switch (menuDialog.getChoice()) {
            case 0:
                //问卷
                QuestionBankDialog questionDialog = new QuestionBankDialog(presenter.activity);
                questionDialog.setLibraryMode(true);
                questionDialog.setQuestions(presenter.questionList);
                // The room's stream value serves as the bank id.
                questionDialog.setBankId(presenter.roomInfo.getStream());
                questionDialog.setOnDismissListener(new SendDismissListener(this, questionDialog));
                questionDialog.show();
                break;
            case 1:
                RedEnvelopeDialog redEnvelopeDialog = new RedEnvelopeDialog(presenter.activity);
                redEnvelopeDialog.setOnDismissListener(new EnvelopeDismissListener(this, redEnvelopeDialog));
                redEnvelopeDialog.show();
                break;
        }
    }
}

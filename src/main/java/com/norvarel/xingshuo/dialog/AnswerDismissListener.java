/*
 * Closes the owning AnswerDialog on any click; it is attached to the background, which stays
 * disabled until the countdown ends.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

class AnswerDismissListener implements View.OnClickListener {

    final AnswerDialog dialog;


    AnswerDismissListener(AnswerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

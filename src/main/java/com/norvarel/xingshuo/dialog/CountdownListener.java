/*
 * Drives AnswerDialog's timer from CountdownHelper ticks and closes the answering window when the
 * countdown finishes.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.view.utils.CountdownHelper;

class CountdownListener implements CountdownHelper.TickListener {

    final AnswerDialog dialog;

    CountdownListener(AnswerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Integer division rounds down, so 9800 ms left shows 9.
        dialog.timer.setProgress((int) (millisUntilFinished / 1000));
    }

    @Override
    public void onFinish2() {
        dialog.timer.setProgress(0);
        dialog.background.setEnabled(true);
        // Set before reportStatistics so that no later tap can change the answer.
        dialog.timeUp = true;
        dialog.resultDialog = new LoadingDialog(dialog.context);
        dialog.resultDialog.show();
        dialog.reportStatistics();
    }
}

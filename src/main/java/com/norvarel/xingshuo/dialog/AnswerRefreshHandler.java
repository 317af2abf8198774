/*
 * A Handler that answers every message, whatever its what value or payload, by asking the owning
 * AnswerDialog to report answer statistics.
 */
package com.norvarel.xingshuo.dialog;

import android.os.Handler;
import android.os.Message;

class AnswerRefreshHandler extends Handler {

    final AnswerDialog dialog;

    AnswerRefreshHandler(AnswerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        dialog.reportStatistics();
    }
}

/*
 * Answer-submission callback for an AnswerDialog: a successful submit sets the owner's disabled
 * flag, and a failure shows the error text as a toast.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class SubmitStateListener implements OnDataStateListener {

    final AnswerDialog owner;

    SubmitStateListener(AnswerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void getData(Object data) {
        owner.disabled = true;
    }

    @Override
    public void error(String error) {
        AppLog.showToast(owner.context, error);
        // The result's loading dialog exists only once the countdown has ended.
        if (owner.resultDialog != null) {
            owner.resultDialog.dismiss();
        }
    }

}

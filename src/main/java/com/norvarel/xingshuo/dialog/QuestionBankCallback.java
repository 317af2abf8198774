/*
 * Receives the loaded question list for QuestionBankDialog, appends it to the dialog's shared
 * questions list and refreshes the adapter; an error changes nothing.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.Collection;

class QuestionBankCallback implements OnDataStateListener {

    final QuestionBankDialog dialog;

    QuestionBankCallback(QuestionBankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getData(Object data) {
        // Unchecked cast: data must be a collection of QuestionBean. Items are appended, so
        // loading twice adds duplicates.
        dialog.questions.addAll((Collection<? extends QuestionBean>) data);
        AppLog.logError("aaaa", "题库列表" + dialog.questions.size());
        dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String errorCode) {

    }
}

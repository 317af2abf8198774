/*
 * Handles the reply to a reset-code send request: success stores the returned code id on
 * ResetCodePresenter, and failure only shows a toast.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.Code;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class ResetSendCodeListener implements OnDataStateListener {
    final ResetCodePresenter owner;

    ResetSendCodeListener(ResetCodePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void getData(Object data) {
        // The cast assumes the data layer delivers a Code for this request; any other type throws
        // a ClassCastException.
        Code code = (Code) data;
        AppLog.logError("code", code.getCodeid());
        // This is the only place that stores the code id the submit step requires.
        owner.codeId = code.getCodeid();
    }

    @Override
    public void error(String error) {
        // Send failures show the server message as a toast.
        AppLog.showToast(owner.activity, error);
    }
}

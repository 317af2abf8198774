/*
 * Handles the reply to the SMS code request sent by UpdatePhonePresenter: success hands the
 * returned Code's id to the presenter, and the login click requires that id. Failure shows the
 * server message as a toast on the presenter's activity.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.Code;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

/**
 * Stores the code id that the login step requires.
 */
class UpdatePhoneSendCodeCallback implements OnDataStateListener {
    final UpdatePhonePresenter parent;

    UpdatePhoneSendCodeCallback(UpdatePhonePresenter parent) {
        this.parent = parent;
    }

    @Override
    public void getData(Object data) {
        // The data must be a Code; any other type throws ClassCastException.
        Code code = (Code)data;
        AppLog.logError("code", code.getCodeid());
        // A newer reply replaces any earlier codeId.
        this.parent.codeId = code.getCodeid();
    }

    @Override
    public void error(String message) {
        AppLog.showToast(this.parent.activity, message);
    }
}

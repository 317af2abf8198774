/*
 * Records the id returned when a verification code is sent by storing it on
 * PhoneLoginPresenter.codeId. A failure shows the error string as a toast and leaves codeId
 * unchanged.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.Code;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class SendCodeCallback implements OnDataStateListener {
    final PhoneLoginPresenter presenter;

    SendCodeCallback(PhoneLoginPresenter loginPresenter2) {
        presenter = loginPresenter2;
    }

    @Override
    public void getData(Object obj) {
        Code code = (Code)obj;
        AppLog.logError("code", code.getCodeid());
        // Each successful send replaces the previous id.
        presenter.codeId = code.getCodeid();
    }

    @Override
    public void error(String s) {
        AppLog.showToast(presenter.activity, s);
    }
}

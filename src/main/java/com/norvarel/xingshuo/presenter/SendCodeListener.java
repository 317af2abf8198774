/*
 * Stores the code id returned after a verification code is sent, which BindPhonePresenter requires
 * before it will submit; on failure the server message is shown as a toast.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.Code;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class SendCodeListener implements OnDataStateListener {
    final BindPhonePresenter presenter;

    SendCodeListener(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        Code cdid = (Code)data;
        AppLog.logError("code",cdid.getCodeid());
        presenter.codeId = cdid.getCodeid();
    }

    @Override
    public void error(String msg) {
        AppLog.showToast(presenter.activity,msg);
    }
}

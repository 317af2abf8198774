/*
 * Receives the result of the push registration started in AppAplication.onCreate and logs it: the
 * device token on success, or the second error string on failure.
 */
package com.norvarel.xingshuo;

import com.norvarel.xingshuo.view.utils.AppLog;
import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {
     final AppAplication app;

    PushRegisterCallback(AppAplication application) {
        this.app = application;
    }

    @Override
    public void onSuccess(final String deviceToken) {
        AppLog.logError("UMaa", "注册推送成功" + deviceToken);
    }

    @Override
    public void onFailure(String s, String s1) {
        AppLog.logError("UMaa", "注册推送失败" + s1);
    }
}

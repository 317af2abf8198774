/*
 * Receives the result of the WeChat authorization started by LoginPresenter. On success it
 * forwards the WeChat profile to JsonDataConfig.wxlogin and leaves the loading dialog and
 * loginPending for WxLoginCallback to clear. On error or cancel it clears them itself and shows a
 * toast.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

class WxAuthListener implements UMAuthListener {
    final LoginPresenter loginPresenter;
    final LoadingDialog loadingDialog;

    WxAuthListener(LoginPresenter loginPresenter, LoadingDialog loadingDialog) {
        this.loginPresenter = loginPresenter;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> userData) {
        // The keys read from userData are unionid, name, gender and iconurl, sent as wx_unionid,
        // nickname, sex and avatar. long_type "wx" and is_check "1" are fixed.
        Map params = new HashMap<>();
        params.put("long_type", "wx");
        params.put("wx_unionid", userData.get("unionid"));
        params.put("is_check", "1");
        params.put("nickname", userData.get("name"));
        params.put("sex", userData.get("gender"));
        params.put("avatar", userData.get("iconurl"));
        AppLog.logError("wxlogin", userData.get("name"));
        AppLog.logError("wxlogin", userData.get("gender"));
        AppLog.logError("wxlogin", userData.get("iconurl"));
        // userData also goes to the callback, so a "-1000" reply can still use the unionid.
        JsonDataConfig.wxlogin(params, new WxLoginCallback(this, userData));
    }

    @Override
    public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
        this.loadingDialog.dismiss();
        this.loginPresenter.loginPending = false;
        AppLog.showToast(this.loginPresenter.activity, "授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int action) {
        AppLog.showToast(this.loginPresenter.activity, "取消授权！");
        this.loadingDialog.dismiss();
        this.loginPresenter.loginPending = false;
    }
}

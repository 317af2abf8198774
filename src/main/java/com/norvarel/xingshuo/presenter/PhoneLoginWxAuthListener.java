/*
 * Bridges UMShareAPI authorization and the server login. Cancel and error end the attempt and
 * release the presenter. On completion, the request parameters are built from the presenter's
 * current mode and the returned profile map, then posted to wxlogin, whose reply goes to
 * PhoneLoginWxLoginCallback.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives the WeChat authorization result and on success sends the profile to the wxlogin
 * endpoint. Owns the loading dialog from doLogin until it passes to PhoneLoginWxLoginCallback.
 */
class PhoneLoginWxAuthListener implements UMAuthListener {
    final PhoneLoginPresenter presenter;
    /**
     * PhoneLoginWxLoginCallback reads this dialog through the listener and dismisses it when the
     * server replies.
     */
    final LoadingDialog dialog;

    PhoneLoginWxAuthListener(PhoneLoginPresenter loginPresenter2,LoadingDialog loadingdialog) {
        presenter = loginPresenter2;
        dialog = loadingdialog;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // Cancel and error both dismiss the dialog and clear loading so login can be tried again.
        AppLog.showToast(presenter.activity, "\u53D6\u6D88\u6388\u6743\uFF01");
        dialog.dismiss();
        presenter.loading = false;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map map) {
        Map<String, String> params =new HashMap();
        // The flags are read at callback time, so the request follows the mode when authorization
        // returns.
        if(presenter.wxLogin){
            params.put("long_type", "wx");
            // Keys unionid, name, gender and iconurl come from the map UMShareAPI returns; a
            // missing key puts null in params.
            params.put("wx_unionid", (String)map.get("unionid"));
            params.put("is_check", "1");
            params.put("nickname", (String)map.get("name"));
            params.put("sex", (String)map.get("gender"));
            params.put("avatar",(String)map.get("iconurl"));
            // Name, gender and avatar URL are written to the error log under the tag wxlogin.
            AppLog.logError("wxlogin", (String)map.get("name"));
            AppLog.logError("wxlogin",  (String)map.get("gender"));
            AppLog.logError("wxlogin", (String)map.get("iconurl"));
        }
        // This branch runs only if the login-type toggle cleared wxLogin while authorization was
        // pending. If neither branch runs, wxlogin is called with an empty map.
        if(presenter.loginType==1&&!presenter.wxLogin){
            params.put("long_type", "phone");
            params.put("password",presenter.loginView.getHintText());
            params.put("mobile",presenter.loginView.checkStartActivity());
        }


        // The raw map goes along so an error reply can still read unionid.
        JsonDataConfig.wxlogin(params, new PhoneLoginWxLoginCallback(this, (java.util.Map)map));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        dialog.dismiss();
        presenter.loading = false;
        AppLog.showToast(presenter.activity, "\u6388\u6743\u5931\u8D25");
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }
}

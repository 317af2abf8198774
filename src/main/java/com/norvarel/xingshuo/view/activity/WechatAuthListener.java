/*
 * Carries the withdrawal-account binding through two callbacks. UMAuthListener receives the WeChat
 * authorization result, and onComplete forwards the name and unionid to
 * JsonDataConfig.updatawithdrawal. That call answers through the OnDataStateListener half of this
 * same object. Every end path dismisses loadingDialog, and success writes wxAid, hasWxBind and
 * wxLogo on WithdrawalBindActivity.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat authorization for the withdrawal account. On completion the WeChat account is bound as
 * withdrawal account type "1" (as AlibindActivity binds type "2"); the screen then shows it as
 * bound, and the next tap returns it. The loading dialog closes on every outcome.
 */
class WechatAuthListener implements UMAuthListener, OnDataStateListener {
    final WithdrawalBindActivity activity;
    final LoadingDialog loadingDialog;

    WechatAuthListener(WithdrawalBindActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // The map from the platform must hold "name" and "unionid"; a missing key puts null into
        // the request.
        Map<String, String> data = new HashMap<>();
        data.put("UserToken", SaveInfo.getToken(activity));
        data.put("true_name", map.get("name"));
        data.put("account_type", "1");
        data.put("account_id", map.get("unionid"));
        JsonDataConfig.updatawithdrawal(activity, data, this);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        loadingDialog.dismiss();
        AppLog.showToast(activity, "微信授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        loadingDialog.dismiss();
    }

    /**
     * The bind request returns the new account's aid.
     */
    @Override
    public void getData(Object data) {
        loadingDialog.dismiss();
        // The response object must be the String aid, otherwise the cast fails.
        activity.wxAid = (String) data;
        activity.hasWxBind = true;
        activity.wxLogo.setBackgroundResource(R.drawable.wxbind);
    }

    @Override
    public void error(String message) {
        loadingDialog.dismiss();
        // The server's error text is shown as the toast.
        AppLog.showToast(activity, message);
    }
}

/*
 * Binds the account after the social authorization completes. It shows a loading dialog and sends
 * the user token with the unionid from the returned map to bindWx. The start, error and cancel
 * callbacks are empty, so a failed or cancelled authorization leaves the screen unchanged.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

class SettingWxAuthListener implements UMAuthListener {
    final SettingActivity activity;

    SettingWxAuthListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        Map maps = new HashMap();
        maps.put("UserToken", SaveInfo.getToken(activity));
        // If the returned map has no "unionid" key, map.get yields null and that null is sent as
        // wx_unionid.
        maps.put("wx_unionid", map.get("unionid"));
        JsonDataConfig.bindWx(maps, new SettingWxBindDataListener(this, loadingDialog));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }
}

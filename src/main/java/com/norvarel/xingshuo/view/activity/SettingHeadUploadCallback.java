/*
 * Handles the server reply to a head picture upload. On a code of "1" it saves the returned path
 * and passes the returned id to the activity's uploadUserInfo; otherwise it toasts the reply's
 * info text.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SettingHeadUploadCallback extends StringCallback {
    final SettingActivity activity;

    SettingHeadUploadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {
        handleUploadResponse(response, id);
    }

    public void handleUploadResponse(String response, int id) {
        AppLog.logError("upload", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing code fails this check. Text that is not JSON throws JSONException, which
            // is only printed.
            if ("1".equals(jsonObject.optString("code"))) {
                JSONObject data = jsonObject.optJSONObject("data");
                SaveInfo.saveHead(activity, data.optString("path"));
                activity.uploadUserInfo(data.optString("id"));
            } else {
                AppLog.showToast(activity, jsonObject.optString("info"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

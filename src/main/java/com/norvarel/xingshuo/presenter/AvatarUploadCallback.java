/*
 * Handles the server reply to the avatar upload: on success it stores the returned image path and
 * continues the profile save with the returned id.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

class AvatarUploadCallback extends StringCallback {
    final UserInfoPresenter profile;

    AvatarUploadCallback(UserInfoPresenter profile) {
        this.profile = profile;
    }

    @Override
    public void onError(Call call,Exception e,int id) {

    }

    @Override
    public void onResponse(String response,int id) {
        parseUploadResponse(response,id);
    }

    /**
     * 头像上传图片返回
     */
    public void parseUploadResponse(String response,int id){
        AppLog.logError("upload",response);
        try {
            JSONObject json=new JSONObject(response);
            // Only code "1" counts as success; the data object's path is saved locally and its id
            // becomes the avatar value that updateUserInfo sends while cropped is set.
            if("1".equals(json.optString("code"))){
                JSONObject obj= json.optJSONObject("data");
                SaveInfo.saveHead(profile.activity,obj.optString("path"));
                profile.updateUserInfo(obj.optString("id"));
            }else{
                // Any other code shows the server's info text as a toast.
                AppLog.showToast(profile.activity,json.optString("info"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

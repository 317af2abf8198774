/*
 * Finishes a profile save: on success it caches the new nickname and sex locally, confirms with a
 * toast and closes the screen with RESULT_OK; on failure it only dismisses the loading dialog.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class UpdateUserInfoListener implements OnDataStateListener {

    final UserInfoPresenter profile;

    UpdateUserInfoListener(UserInfoPresenter profile) {
        this.profile = profile;
    }

    @Override
    public void getData(Object data) {
        // Only non-empty values are cached, matching what updateUserInfo chose to send.
        if(!TextUtils.isEmpty(profile.view.checkStartActivity()))
            SaveInfo.saveNickname(profile.activity,profile.view.checkStartActivity());
        if(!TextUtils.isEmpty(profile.sex))
            SaveInfo.saveSex(profile.activity,profile.sex);
        AppLog.showToast(profile.activity,"修改成功");
        // loadingDialog was created and shown by the save click before the request, so it is
        // non-null here.
        profile.loadingDialog.dismiss();
        profile.activity.setResult(Activity.RESULT_OK);
        profile.activity.finish();
    }

    @Override
    public void error(String msg) {
        profile.loadingDialog.dismiss();
    }

}

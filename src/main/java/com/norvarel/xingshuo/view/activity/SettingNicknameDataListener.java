/*
 * Handles the response to a profile update from the settings screen. On success it saves the
 * nickname field locally when it is non-empty, toasts success, dismisses the loading dialog and
 * finishes the screen. On error it only dismisses the dialog.
 */
package com.norvarel.xingshuo.view.activity;

import android.text.TextUtils;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class SettingNicknameDataListener implements OnDataStateListener {
    final SettingActivity activity;

    SettingNicknameDataListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object o) {
        // The nickname is read from the view when the response arrives, not when the request was
        // sent.
        if (!TextUtils.isEmpty(activity.nicknameView.getText().toString())) {
            SaveInfo.saveNickname(activity, activity.nicknameView.getText().toString());
        }
        AppLog.showToast(activity, "修改成功");
        activity.loadingDialog.dismiss();
        activity.finish();
    }

    @Override
    public void error(String error) {
        activity.loadingDialog.dismiss();
    }
}

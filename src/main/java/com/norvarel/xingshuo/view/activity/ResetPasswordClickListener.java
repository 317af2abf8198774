/*
 * On click, checks that ResetPasswordActivity's input field is filled. It then sends the field's
 * text as the new password, together with the activity's token, to JsonDataConfig.updateUserinfo,
 * and ResetPasswordUpdateListener handles the reply.
 */
package com.norvarel.xingshuo.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

class ResetPasswordClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    ResetPasswordClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty field shows a toast asking for the password and sends nothing.
        if (TextUtils.isEmpty(activity.phoneInput.getText().toString())) {
            AppLog.showToast(activity, "请输入密码");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("password", activity.phoneInput.getText().toString());
        map.put("UserToken", activity.token);
        JsonDataConfig.updateUserinfo(map, new ResetPasswordUpdateListener(this));
    }
}

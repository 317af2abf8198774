/*
 * Drives a code-based reset screen: a send-code click checks the mobile field, starts a countdown
 * and requests a code, and a login click sends mobile, code and codeId to resetCode. Replies
 * arrive in ResetSendCodeListener and ResetPasswordListener, which read this presenter's package
 * fields.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.ui.listener.InputFormView;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.CountdownHelper;
import com.norvarel.xingshuo.view.utils.ShareUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class ResetCodePresenter {
    Activity activity;
    InputFormView view;
    private boolean verified;

    ShareUtil dataHelper;
    CountdownHelper countDownTimer ;

    private boolean loading;
    private int resultCode;
    /**
     * Package-visible and not assigned in this class; login is refused while it is null or empty.
     */
    String codeId;

    public ResetCodePresenter(Activity activity, InputFormView view) {
        this.activity = activity;
        this.view = view;
        dataHelper =new ShareUtil();

        // Built with 60 * 1000 and 1 * 1000, so 60000 in total and 1000 per step; the callback
        // also gets the form view.
        countDownTimer= new CountdownHelper(60 * 1000, 1 * 1000);
        countDownTimer.setListener(new ResetCountdownCallback(this,view));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.codesend:
                // checkStartActivity() supplies the value sent as mobile; an empty value stops
                // here, before the countdown starts.
                if (TextUtils.isEmpty(this.view.checkStartActivity())) {
                    AppLog.showToast(activity, "请填写手机号");
                    return;
                }
                // The countdown starts before the request is sent and does not wait for its
                // outcome.
                countDownTimer.start();
                Map<String, String> params = new HashMap<>();
                params.put("mobile", this.view.checkStartActivity());
                JsonDataConfig.code(params, new ResetSendCodeListener(this));
                break;
            case R.id.login:
                if (TextUtils.isEmpty(codeId))  {
                    AppLog.showToast(activity, "请发送验证码！");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("mobile", this.view.checkStartActivity());
                map.put("code", this.view.getHintText());
                map.put("code_id", codeId);
                JsonDataConfig.resetCode(map, new ResetPasswordListener(this));
                break;
        }

    }


    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code ResetPasswordListener uses; the share SDK sees every
        // result before this check.
        if (requestCode == 1000 && resultCode == this.activity.RESULT_OK) {
            this.activity.setResult(this.activity.RESULT_OK);
            activity.finish();
        }
    }
}

/*
 * Drives the bind-phone screen: it sends a verification code for the entered number, runs a
 * countdown on the send control, and once a code id has come back hands phone, code and code id to
 * UpdatePhoneActivity. codeId starts empty and is filled only by SendCodeListener, so the submit
 * branch cannot go on until a send request has succeeded.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.view.activity.UpdatePhoneActivity;
import com.norvarel.xingshuo.ui.listener.InputFormView;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.CountdownHelper;

import java.util.HashMap;
import java.util.Map;

public class BindPhonePresenter {

    Activity activity;
    CountdownHelper countDownTimer;
    String codeId="";
    InputFormView view;

    public BindPhonePresenter(Activity activity,InputFormView view){
        this.activity=activity;
        this.view=view;
        countDownTimer=new CountdownHelper(60000,1000);
        countDownTimer.setListener(new CountDownCallback(this, view));
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                activity.finish();
                break;
            case R.id.codesend:
                if(TextUtils.isEmpty(view.checkStartActivity())){
                    AppLog.showToast(activity,"请填写手机号");
                    return;
                }
                // The countdown starts before the request is sent, so it runs whether or not the
                // code request succeeds.
                countDownTimer.start();
                Map<String,String> map=new HashMap<>();
                map.put("mobile",view.checkStartActivity());
                JsonDataConfig.code(map,new SendCodeListener(this));
                break;

            case R.id.login:
                // Checked first because only a successful send fills codeId; typing a code without
                // having sent one is rejected here.
                if(TextUtils.isEmpty(codeId)){
                    AppLog.showToast(activity, "请发送验证码！");
                    return;
                }
                if(TextUtils.isEmpty(view.getHintText())){
                    AppLog.showToast(activity,"请输入验证码！");
                    return;
                }

                if(TextUtils.isEmpty(view.checkStartActivity())){
                    AppLog.showToast(activity,"请输入手机号！");
                    return;
                }
                // type 1 is passed through to UpdatePhoneActivity, and this screen finishes so
                // Back does not return to it.
                Intent intent=new Intent(activity,UpdatePhoneActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("phone",view.checkStartActivity());
                intent.putExtra("code",view.getHintText());
                intent.putExtra("codeid",codeId);
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }

}

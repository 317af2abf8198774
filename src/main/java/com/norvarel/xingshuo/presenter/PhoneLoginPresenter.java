/*
 * Turns taps on the login form into requests. Send-code starts a 60-second countdown and asks for
 * a code for the entered mobile number; code login then needs the code id. Password and WeChat
 * login go through doLogin, where the loading flag blocks overlapping attempts until a callback
 * releases it. The activity must forward onActivityResult here, both for the WeChat SDK and for
 * the phone-update screen that can finish login.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.ui.listener.InputFormView;
import com.norvarel.xingshuo.view.activity.ResetActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.CountdownHelper;
import com.norvarel.xingshuo.view.utils.ShareUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives the login screen: phone plus code (loginType 0), phone plus password (loginType 1), and
 * WeChat authorization through UMShareAPI. Its fields are shared with the callback classes in this
 * package, which read and reset them directly.
 */
public class PhoneLoginPresenter {
    /**
     * Set by doLogin and cleared only by the login callbacks, so a second tap while a request is
     * in flight is ignored.
     */
    boolean loading;
    InputFormView loginView;
    /**
     * Set by the WeChat button and cleared by the login-type toggle. doLogin and
     * PhoneLoginWxAuthListener both read it.
     */
    boolean wxLogin;
    Activity activity;
    ShareUtil wxAuthHelper;
    /**
     * 0 means code login and 1 means password login. It starts at 0, the int default, so the form
     * opens in code mode.
     */
    int loginType;
    /**
     * Empty until a code id has been stored. Code login refuses to run while it is empty.
     */
    String codeId;
    /**
     * Built once in the constructor and reused for every send-code tap.
     */
    CountdownHelper countDownTimer;
    public PhoneLoginPresenter(Activity activity, InputFormView loginView){
        this.activity=activity;
        this.loginView=loginView;
        wxAuthHelper = new ShareUtil();
        // 60 000 ms in total with a tick every 1 000 ms, so the send-code control counts 60
        // seconds down.
        countDownTimer = new CountdownHelper(60*1000, 1000);
        countDownTimer.setListener(new CodeCountdownListener(this, loginView));

    }
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                activity.finish();
                break;
            case R.id.codesend:
                // checkStartActivity() supplies the mobile number here and in every request below.
                if(TextUtils.isEmpty(loginView.checkStartActivity())){
                    AppLog.showToast(activity,"请填写手机号");
                    return;
                }
                // The countdown starts before the request is sent, so the control stays locked for
                // the full minute whatever the reply.
                countDownTimer.start();
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", loginView.checkStartActivity());
                JsonDataConfig.code(params, new SendCodeCallback(this));
                break;
            case R.id.wxlogin:
                // Must be set before doLogin, which picks the WeChat branch from this flag.
                wxLogin=true;
                doLogin();
                break;
            case R.id.forget:
                Intent goForget=new Intent(activity,ResetActivity.class);
                activity.startActivity(goForget);
                break;
            case R.id.login:
                // Password login goes through doLogin; code login below needs codeId from an
                // earlier send-code reply.
                if(loginType==1){
                    doLogin();
                }else{
                    // codeId stays set after a successful send, so later attempts reuse the last
                    // id.
                    if(TextUtils.isEmpty(codeId)){
                        AppLog.showToast(activity,"请发送验证码！");
                        return;
                    }
                    Map<String, String> codeParams = new HashMap<String, String>();
                    codeParams.put("mobile", loginView.checkStartActivity());
                    // getHintText supplies the typed code here and the password in doLogin.
                    codeParams.put("code",loginView.getHintText());
                    codeParams.put("code_id",codeId);
                    // Code login sets no loading flag and shows no dialog, so it is not guarded
                    // against repeated taps.
                    JsonDataConfig.login(codeParams, new LoginCallback(this));
                }

                break;
            case R.id.logintype:
                // Switching mode clears any pending WeChat choice; setMaxLength receives the new
                // type so the input limit follows the mode.
                wxLogin=false;
                if(loginType==0){
                    loginType=1;
                    loginView.setMaxLength(loginType);
                }else{
                    loginType=0;
                    loginView.setMaxLength(loginType);
                }
                break;
            case R.id.service:
                Intent goService = new Intent(activity, WebViewActivity.class);
                goService.putExtra("title","星说服务条款");
                goService.putExtra("url", HttpurlConfig.webloginservice);
                activity.startActivity(goService);
                break;
        }
    }

    /**
     * wxLogin makes the two branches exclusive; whichever runs hands the dialog to its listener,
     * which dismisses it and clears loading.
     */
    public void doLogin() {
        if (this.loading) {
            return;
        }
        loading=true;
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        if(wxLogin&&wxAuthHelper!=null){
            // authorize is called statically with the activity. The listener owns the dialog from
            // here on.
            ShareUtil.authorize(activity, new PhoneLoginWxAuthListener(this, dialog));
        }
        if(loginType==1&&!wxLogin){
            Map<String, String> params = new HashMap<String, String>();
            params.put("long_type", "phone");
            params.put("password",loginView.getHintText());
            params.put("mobile",loginView.checkStartActivity());
            // Password login posts to the same wxlogin endpoint as WeChat login; long_type "phone"
            // tells them apart.
            JsonDataConfig.wxlogin(params, new PhoneLoginCallback(this, dialog));
        }

    }

    /**
     * Must be forwarded from the activity's onActivityResult so UMShareAPI can deliver the WeChat
     * result. Request code 1000 is the one used for UpdatePhoneActivity; RESULT_OK from it ends
     * login like a direct success.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This is forwarded for every request code first, so the SDK sees its own authorization
        // results before the 1000 check.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Intent intent3 = new Intent();
            // The same messagebrv broadcast with FLAG_INCLUDE_STOPPED_PACKAGES is sent on direct
            // WeChat success. RESULT_OK then tells the caller that login completed.
            intent3.setAction("messagebrv");
            intent3.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            activity.sendBroadcast(intent3);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}

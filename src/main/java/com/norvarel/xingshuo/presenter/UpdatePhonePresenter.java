/*
 * Runs a two-button phone form. The send button checks the number, starts a 60-second countdown
 * and asks the server for an SMS code, and UpdatePhoneSendCodeCallback stores the reply's id in
 * codeId. The login button needs a number, that codeId and an entered code. It then builds a
 * request whose fields depend on loginType and sends it through JsonDataConfig to one of three
 * callbacks. Those callbacks get this presenter and use its activity, and the type 1, 3 and 4
 * requests read values that the setters must supply first.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.CountdownHelper;
import com.norvarel.xingshuo.ui.listener.InputFormView;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives the phone form for login, phone change and binding. The behaviour depends on loginType.
 */
public class UpdatePhonePresenter {
    /**
     * Form view: checkStartActivity supplies the phone number and getHintText the entered code,
     * both read fresh on each click.
     */
    InputFormView loginView;
    Activity activity;
    /**
     * Fixed at construction and chooses which request a login click builds.
     */
    int loginType;
    CountdownHelper countDown;
    /**
     * Read only by the loginType 1 branch; a value that was never set goes into the request map as
     * null.
     */
    private String oldMobile;
    private String oldCodeId;
    private String oldCode;
    /**
     * Null until the first successful code reply, and package-visible because
     * UpdatePhoneSendCodeCallback writes it.
     */
    String codeId;
    /**
     * Read only by the loginType 3 and 4 branches.
     */
    UserInfo userInfo;

    /**
     * For loginType 1, the three old values must be set before login is pressed.
     */
    public void setOldCodeId(String oldCodeId) {
        this.oldCodeId = oldCodeId;
    }

    public void setOldMobile(String oldMobile) {
        this.oldMobile = oldMobile;
    }

    public void setOldCode(String oldCode) {
        this.oldCode = oldCode;
    }

    /**
     * Must be set before login when loginType is 3 or 4, because fields are read from it.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UpdatePhonePresenter(Activity activity, InputFormView loginView, int loginType) {
        this.activity = activity;
        this.loginView = loginView;
        this.loginType = loginType;
        // The countdown runs 60 seconds, ticking every second.
        this.countDown = new CountdownHelper(60000L, 1000L);
        // The callback receives both this presenter and the form; the countdown runs only once a
        // codesend click starts it.
        this.countDown.setListener(new SmsCountDownCallback( this, loginView));
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.back:
                this.activity.finish();
                return;
            case R.id.codesend:
                // An empty or null number stops here with a toast, before the countdown starts or
                // any request goes out.
                if(TextUtils.isEmpty(this.loginView.checkStartActivity())) {
                    AppLog.showToast(this.activity, "请填写手机号");
                } else {
                    // The countdown starts before the request, so it runs even if sending fails.
                    this.countDown.start();
                    Map params = new HashMap();
                    // The value returned by checkStartActivity is sent as the mobile number.
                    params.put("mobile", this.loginView.checkStartActivity());
                    // The reply goes to UpdatePhoneSendCodeCallback; a failed reply only shows a
                    // toast, so codeId keeps any earlier value.
                    JsonDataConfig.code(params, new UpdatePhoneSendCodeCallback( this));
                }

                return;
            case R.id.login:
                // The three checks run in this order and the first failure shows its toast and
                // stops. For example, an empty number with no code sent shows only the number
                // message.
                if(TextUtils.isEmpty(this.loginView.checkStartActivity())) {
                    AppLog.showToast(this.activity, "请填写手机号！");
                    return;
                }

                // codeId is set only by a successful UpdatePhoneSendCodeCallback, so login waits for a code
                // reply.
                if(TextUtils.isEmpty(this.codeId)) {
                    AppLog.showToast(this.activity, "请发送验证码！");
                    return;
                }

                // The value returned by getHintText is sent as the code.
                if(TextUtils.isEmpty(this.loginView.getHintText())) {
                    AppLog.showToast(this.activity, "请填写验证码！");
                    return;
                }

                HashMap params;
                // 1: change phone, 4: login with a WeChat account, 3: bind a new account, else bind the current one
                if(this.loginType == 1) {
                    params = new HashMap();
                    params.put("UserToken", SaveInfo.getToken(this.activity));
                    // The old number and code come from the setters, and the new ones from the
                    // form.
                    params.put("mobile", this.oldMobile);
                    params.put("code_id", this.oldCodeId);
                    params.put("code", this.oldCode);
                    params.put("new_mobile", this.loginView.checkStartActivity());
                    params.put("new_code_id", this.codeId);
                    params.put("new_code", this.loginView.getHintText());
                    JsonDataConfig.updatePhone(params, new UpdatePhoneCallback( this));
                } else {
                    // Logs the type under the tag aaa before the type 4 and bind branches.
                    AppLog.logError("aaa", this.loginType + "");
                    if(this.loginType == 4) {
                        params = new HashMap();
                        params.put("mobile", this.loginView.checkStartActivity());
                        params.put("code", this.loginView.getHintText());
                        params.put("code_id", this.codeId);
                        // userInfo is dereferenced four times here, so a null userInfo throws
                        // NullPointerException before any request is sent.
                        params.put("nickname", this.userInfo.getNickname());
                        params.put("sex", this.userInfo.getSex());
                        params.put("avatar", this.userInfo.getAvatar());
                        params.put("wx_unionid", this.userInfo.getWx_unionid());
                        // WxPhoneLoginCallback saves the returned user and closes the activity
                        // with RESULT_OK.
                        JsonDataConfig.login(params, new WxPhoneLoginCallback( this));
                    } else {
                        // Any loginType other than 1, 3 and 4, such as 0 or 2, also lands here and
                        // binds the number using the saved token.
                        params = new HashMap();
                        params.put("mobile", this.loginView.checkStartActivity());
                        params.put("code", this.loginView.getHintText());
                        params.put("code_id", this.codeId);
                        if(this.loginType == 3) {
                            // Type 3 sends the token held in userInfo. Other bind types use the
                            // saved token.
                            params.put("UserToken", this.userInfo.getToken());
                            params.put("nickname", this.userInfo.getNickname());
                            params.put("sex", this.userInfo.getSex());
                            params.put("avatar", this.userInfo.getAvatar());
                        } else {
                            params.put("UserToken", SaveInfo.getToken(this.activity));
                        }

                        // Type 3 and the other bind types share bindPhone and BindPhoneCallback;
                        // only the token and the profile fields differ.
                        JsonDataConfig.bindPhone(params, new BindPhoneCallback( this));
                    }
                }
            // The login case reaches this empty default, which does nothing.
            default:
        }
    }
}

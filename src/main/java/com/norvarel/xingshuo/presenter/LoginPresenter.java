/*
 * Drives the login screen's two entries: WeChat authorization through Umeng, whose result
 * WxAuthListener and WxLoginCallback handle, and phone login in LoginActivity. Both paths can
 * report back through request code 1000, and onActivityResult2 closes this screen with RESULT_OK
 * when that result succeeds.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.ShareUtil;
import com.umeng.socialize.UMShareAPI;

public class LoginPresenter {
    ShareUtil authHelper;
    Activity activity;
    /**
     * Set while a WeChat login is in progress so repeated taps start nothing. WxAuthListener and
     * WxLoginCallback clear it on each final outcome.
     */
    boolean loginPending;

    public LoginPresenter(Activity activity) {
        this.activity = activity;
        this.authHelper = new ShareUtil();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wx:
                if (this.loginPending) return;
                this.loginPending = true;

                final LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
                if (authHelper != null) {
                    ShareUtil.authorize(activity, new WxAuthListener(this, loadingDialog));
                }
                break;
            case R.id.phone:
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivityForResult(intent, 1000);
                break;
        }
    }

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to UMShareAPI first, before the request code is checked. -1 is
        // Activity.RESULT_OK, and on it the login screen reports success to its caller and closes.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == -1) {
            activity.setResult(-1);
            activity.finish();
        }
    }
}

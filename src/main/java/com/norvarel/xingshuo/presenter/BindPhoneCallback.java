/*
 * Finishes the phone-binding screen once the binding request succeeds. The presenter's loginType
 * decides the path: type 3 also saves the user, registers the alias and opens the main screen.
 * Every success saves the mobile number and closes the screen, and an error only shows a toast.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Intent;

import com.norvarel.xingshuo.AppAplication;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.utils.AppLog;

class BindPhoneCallback implements OnDataStateListener {
    final UpdatePhonePresenter parent;

    BindPhoneCallback(UpdatePhonePresenter parent) {
        this.parent = parent;
    }

    @Override
    public void getData(Object data) {
        // Only login type 3 stores the presenter's userInfo and goes to MainActivity; other types
        // skip straight to saving the number.
        if(this.parent.loginType == 3) {
            SaveInfo.saveUserInfo(this.parent.activity, this.parent.userInfo);
            AppAplication.addUserAlias(this.parent.activity);
            Intent intent = new Intent(this.parent.activity, MainActivity.class);
            this.parent.activity.startActivity(intent);
            // -1 is Activity.RESULT_OK, so the screen that started this one sees a successful
            // result.
            this.parent.activity.setResult(-1);
        }

        // The number saved is whatever loginView.checkStartActivity returns.
        SaveInfo.savemobile(this.parent.activity, this.parent.loginView.checkStartActivity());
        this.parent.activity.finish();
    }

    @Override
    public void error(String message) {
        AppLog.showToast(this.parent.activity, message);
    }
}

/*
 * Submits a new pay password once the password dialog closes. Only a dismissal where the dialog
 * reports it was finished sends the update, carrying the entered password and the user token.
 * SettingPasswordDataListener then takes over the loading dialog shown here.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.InputPasswordDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class SettingPasswordDismissListener implements DialogInterface.OnDismissListener {
    final SettingActivity activity;
    final InputPasswordDialog dialog;

    SettingPasswordDismissListener(SettingActivity activity, InputPasswordDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog1) {
        if(dialog.isFinished()){
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("pay_pass", dialog.getPassword());
            map.put("UserToken", SaveInfo.getToken(activity));
            // The listener receives this object to reach the activity for its toast and saved
            // flag.
            JsonDataConfig.updateUserinfo(map, new SettingPasswordDataListener(this, loadingDialog));
        }
    }
}

/*
 * Handles the response to setting a pay password. Both outcomes dismiss the loading dialog.
 * Success records is_paypass as "1" locally and toasts success; failure toasts the server's error
 * text.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

class SettingPasswordDataListener implements OnDataStateListener {
    final SettingPasswordDismissListener outer;
    final LoadingDialog loadingDialog;

    SettingPasswordDataListener(SettingPasswordDismissListener outer, LoadingDialog loadingDialog) {
        this.outer = outer;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void getData(Object o) {
        // Dismissing first means the dialog closes before any saving or toast.
        loadingDialog.dismiss();
        SaveInfo.saveIs_paypass(outer.activity,"1");
        AppLog.showToast(outer.activity,"设置成功");
    }

    @Override
    public void error(String error) {
        loadingDialog.dismiss();
        AppLog.showToast(outer.activity, error);
    }
}

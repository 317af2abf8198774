/*
 * Handles the bindWx response. Both outcomes dismiss the loading dialog passed in by
 * SettingWxAuthListener. Success stores the bound flag as "1" through saveBindWX and toasts
 * success; failure toasts the error text.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

class SettingWxBindDataListener implements OnDataStateListener {
    final SettingWxAuthListener outer;
    final LoadingDialog loadingDialog;

    SettingWxBindDataListener(SettingWxAuthListener outer, LoadingDialog loadingDialog) {
        this.outer = outer;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void getData(Object o) {
        loadingDialog.dismiss();
        SaveInfo.saveBindWX(outer.activity, "1");
        AppLog.showToast(outer.activity, "绑定成功");
    }

    @Override
    public void error(String error) {
        loadingDialog.dismiss();
        AppLog.showToast(outer.activity, error);
    }
}

/*
 * Starts the enterprise-room join chain when the password dialog closes, but only if that dialog
 * reports it finished; any other dismissal does nothing.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.InputPasswordDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class EnterpriseRoomDismissListener implements DialogInterface.OnDismissListener {
    final EnterprisePresenter owner;
    final InputPasswordDialog dialog;

    EnterpriseRoomDismissListener(EnterprisePresenter enterprisePresenter, InputPasswordDialog inputPasswordDialog) {
        this.owner = enterprisePresenter;
        this.dialog = inputPasswordDialog;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.isFinished()) {
            // This loading dialog is handed down the chain, and EnterpriseInfoListener or
            // EnterpriseBindListener dismisses it when a request ends.
            LoadingDialog progress = new LoadingDialog(owner.activity);
            progress.show();
            Map<String, String> map = new HashMap<>();
            map.put("room_id", owner.detail.getRoom_id());
            // The entered password goes under the key token, while the saved login token goes
            // under UserToken.
            map.put("token", dialog.getPassword());
            map.put("UserToken", SaveInfo.getToken(owner.activity));
            JsonDataConfig.enterpriseInfo(map, new EnterpriseInfoListener(this, progress));
        }

    }
}

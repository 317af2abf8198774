/*
 * Same flow as EnterpriseRoomDismissListener, but it also keeps the list position that led to the
 * password prompt. IndexedEnterpriseInfoListener and IndexedEnterpriseBindListener reach that
 * position through their parent fields, so the chain can open that record after binding.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.InputPasswordDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class IndexedEnterpriseDismissListener implements DialogInterface.OnDismissListener {
    final EnterprisePresenter owner;
    final InputPasswordDialog dialog;
    /**
     * Carried unchanged to IndexedEnterpriseBindListener, which passes it to
     * recordFragment.openRecord.
     */
    final int index;

    IndexedEnterpriseDismissListener(EnterprisePresenter enterprisePresenter, InputPasswordDialog inputPasswordDialog, int position) {
        this.owner = enterprisePresenter;
        this.dialog = inputPasswordDialog;
        this.index = position;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Only a finished dialog starts the requests; the password is sent as token and the saved
        // login token as UserToken, and the loading dialog shown here is dismissed further down
        // the chain.
        if (dialog.isFinished()) {
            LoadingDialog progress = new LoadingDialog(owner.activity);
            progress.show();
            Map<String, String> map = new HashMap<>();
            map.put("room_id", owner.detail.getRoom_id());
            map.put("token", dialog.getPassword());
            map.put("UserToken", SaveInfo.getToken(owner.activity));
            JsonDataConfig.enterpriseInfo(map, new IndexedEnterpriseInfoListener(this, progress));
        }

    }
}

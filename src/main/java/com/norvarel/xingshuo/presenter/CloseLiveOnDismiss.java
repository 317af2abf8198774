/*
 * Runs when the close-live confirmation dialog goes away. It always clears the presenter's
 * dialogShowing flag, and only when the user confirmed does it send a close-live request for the
 * current anchor. The reply goes to CloseLiveStateCallback.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

import java.util.HashMap;
import java.util.Map;

class CloseLiveOnDismiss implements DialogInterface.OnDismissListener {
    final StartLivePresenter activity;
    final CloseSelectorDialog dialog;

    CloseLiveOnDismiss(StartLivePresenter presenter, CloseSelectorDialog dialog) {
        this.activity = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Cleared on every dismiss, confirmed or not, so another dialog can be shown later.
        this.activity.dialogShowing = false;
        if(this.dialog.isConfirmed()) {
            Map params = new HashMap();
            // The anchor id comes from roomInfo, which LiveRoomCallback sets; the request expects
            // a room to have been created.
            params.put("anchor_id", this.activity.roomInfo.getSocket_handle().getUid());
            params.put("UserToken", SaveInfo.getToken(this.activity.activity));
            JsonDataConfig.closeLiveState(this.activity.activity, params, new CloseLiveStateCallback(this));
        }

    }
}

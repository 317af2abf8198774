/*
 * Continues the password-protected room flow once the password dialog closes. If the dialog
 * reports it was finished, it shows a loading dialog and requests the enterprise info for the
 * tapped result's aid, sending the entered password as "token". SearchRoomDataListener then owns
 * the loading dialog and reaches the activity back through this object.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.InputPasswordDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class SearchPayDismissListener implements DialogInterface.OnDismissListener {
    final SearchItemClickListener searchListener;
    final InputPasswordDialog dialog;
    final int position;

    SearchPayDismissListener(SearchItemClickListener searchListener, InputPasswordDialog dialog, int position) {
        this.searchListener = searchListener;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialog1) {
        // A dismissal without a finished entry does nothing, so no request is sent.
        if(dialog.isFinished()){
            LoadingDialog loadingDialog = new LoadingDialog(searchListener.activity);
            loadingDialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("room_id", searchListener.activity.results.get(position).getAid());
            map.put("token", dialog.getPassword());
            map.put("UserToken", SaveInfo.getToken(searchListener.activity));
            JsonDataConfig.enterpriseInfo(map, new SearchRoomDataListener(this, loadingDialog));
        }
    }
}

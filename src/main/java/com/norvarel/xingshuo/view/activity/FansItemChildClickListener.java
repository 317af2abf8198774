/*
 * Handles the action button on a FansActivity row. It sends the user to LoginActivity when login
 * is needed; otherwise it shows a LoadingDialog and calls JsonDataConfig.attention with the token
 * and the row's id as anchor_id. Updating the list is left to FansFollowCallback.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.v.adapter.CollectionAdapter;

import java.util.HashMap;
import java.util.Map;

class FansItemChildClickListener implements CollectionAdapter.OnCollectionCancelListener {
    final FansActivity fansActivity;

    FansItemChildClickListener(FansActivity fansActivity) {
        this.fansActivity = fansActivity;
    }

    @Override
    public void onCancelClick(int position) {
        // Returns before any dialog is shown, so a tap that needs login starts no request.
        if (LoginChecker.needLogin(fansActivity)) {
            Intent intent = new Intent(fansActivity, LoginActivity.class);
            fansActivity.startActivity(intent);
            return;
        }
        LoadingDialog mCloseDialog = new LoadingDialog(fansActivity);
        mCloseDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(fansActivity));
        map.put("anchor_id", fansActivity.fansList.get(position).getId());
        JsonDataConfig.attention(fansActivity, map, new FansFollowCallback(this, mCloseDialog, position));
    }
}

/*
 * Last step of the password-protected room flow started from a search result, run when the bind
 * request answers. It dismisses the shared loading dialog in both outcomes. On success it opens
 * the live player with the room's company id; on failure it toasts the error text.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.m.bean.EnterpriseRoom;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class SearchEnterpriseBindListener implements OnDataStateListener {
    final SearchRoomDataListener roomListener;
    final EnterpriseRoom room;

    SearchEnterpriseBindListener(SearchRoomDataListener roomListener, EnterpriseRoom room) {
        this.roomListener = roomListener;
        this.room = room;
    }

    @Override
    public void getData(Object o) {
        roomListener.loadingDialog.dismiss();
        Intent intent = new Intent(roomListener.payListener.searchListener.activity, LivePlayerActivity.class);
        // The id is the company_id of the room returned by the earlier info request, not an id
        // taken from the search result.
        intent.putExtra("id", room.getCompany_id());
        roomListener.payListener.searchListener.activity.startActivity(intent);
    }

    @Override
    public void error(String error) {
        roomListener.loadingDialog.dismiss();
        AppLog.showToast(roomListener.payListener.searchListener.activity, error);
    }
}

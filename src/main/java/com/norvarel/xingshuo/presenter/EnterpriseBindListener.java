/*
 * Final step of the enterprise-room join chain started by EnterpriseRoomDismissListener. It
 * handles the bind reply and closes the loading dialog passed down the chain on either outcome.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Intent;

import com.norvarel.xingshuo.m.bean.EnterpriseRoom;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.LivePlayerActivity;
import com.norvarel.xingshuo.view.utils.AppLog;

class EnterpriseBindListener implements OnDataStateListener {
    final EnterpriseInfoListener parent;
    final EnterpriseRoom room;

    EnterpriseBindListener(EnterpriseInfoListener enterpriseInfoListener, EnterpriseRoom enterpriseRoom) {
        this.parent = enterpriseInfoListener;
        this.room = enterpriseRoom;
    }
    @Override
    public void getData(Object o) {
        parent.dialog.dismiss();
        // On success the presenter is marked joined and the detail's my_is_user is set to "1"
        // before LivePlayerActivity is opened with the room's company id as its "id" extra.
        parent.parent.owner.setJoined(true);
        parent.parent.owner.detail.setMy_is_user("1");
        Intent intent = new Intent(parent.parent.owner.activity, LivePlayerActivity.class);
        intent.putExtra("id",  room.getCompany_id());
        parent.parent.owner.activity.startActivity(intent);
    }

    @Override
    public void error(String message) {
        parent.dialog.dismiss();
        AppLog.showToast(parent.parent.owner.activity, message);
    }
}

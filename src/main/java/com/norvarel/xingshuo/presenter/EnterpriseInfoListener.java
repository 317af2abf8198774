/*
 * Second step of the join chain: it receives the room info fetched after the password dialog
 * closes and at once sends the bind request for that room. It passes itself and the room to
 * EnterpriseBindListener, so the same loading dialog stays open until the bind answers.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.EnterpriseRoom;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

class EnterpriseInfoListener implements OnDataStateListener {
    final EnterpriseRoomDismissListener parent;
    final LoadingDialog dialog;

    EnterpriseInfoListener(EnterpriseRoomDismissListener enterpriseRoomDismissListener, LoadingDialog loadingDialog) {
        this.parent = enterpriseRoomDismissListener;
        this.dialog = loadingDialog;
    }
    @Override
    public void getData(Object o) {
        final EnterpriseRoom room = (EnterpriseRoom) o;
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(parent.owner.activity));
        // room_id for the bind comes from the returned room's aid, not from the presenter's detail
        // as in the info request.
        map.put("room_id", room.getAid());
        map.put("company_id", room.getCompany_id());
        JsonDataConfig.enterprisebind(map, new EnterpriseBindListener(this, room));

    }

    /**
     * An info failure ends the chain here: the dialog is closed and no bind request is sent.
     */
    @Override
    public void error(String message) {
        dialog.dismiss();
        AppLog.showToast(parent.owner.activity, message);
    }
}

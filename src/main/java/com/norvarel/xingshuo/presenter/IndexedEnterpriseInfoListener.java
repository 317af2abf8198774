/*
 * Handles the room info reply in the indexed chain and sends the bind request for the returned
 * room. The loading dialog stays open until IndexedEnterpriseBindListener answers, and the index
 * stays reachable through parent.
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

class IndexedEnterpriseInfoListener implements OnDataStateListener {
    final IndexedEnterpriseDismissListener parent;
    final LoadingDialog dialog;

    IndexedEnterpriseInfoListener(IndexedEnterpriseDismissListener indexedEnterpriseDismissListener, LoadingDialog loadingDialog) {
        this.parent = indexedEnterpriseDismissListener;
        this.dialog = loadingDialog;
    }
    @Override
    public void getData(Object o) {
        final EnterpriseRoom room = (EnterpriseRoom) o;
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(parent.owner.activity));
        // The room id for binding is the reply's aid, and the company id comes from the same
        // reply.
        map.put("room_id", room.getAid());
        map.put("company_id", room.getCompany_id());
        JsonDataConfig.enterprisebind(map, new IndexedEnterpriseBindListener(this));

    }

    /**
     * If the info request fails no bind is sent; the dialog closes and the message is shown.
     */
    @Override
    public void error(String message) {
        dialog.dismiss();
        AppLog.showToast(parent.owner.activity, message);
    }
}

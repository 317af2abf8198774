/*
 * Middle step of the password-protected room flow. It takes the EnterpriseRoom returned by the
 * info request and sends a bind request built from the user token and the room's aid and
 * company_id. The loading dialog stays open through the bind, and SearchEnterpriseBindListener
 * dismisses it. A failure here dismisses it and toasts the error.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.EnterpriseRoom;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

class SearchRoomDataListener implements OnDataStateListener {
    final SearchPayDismissListener payListener;
    final LoadingDialog loadingDialog;

    SearchRoomDataListener(SearchPayDismissListener payListener, LoadingDialog loadingDialog) {
        this.payListener = payListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void getData(Object o) {
        // The payload must be an EnterpriseRoom. It is also handed to the next listener, which
        // needs its company id.
        EnterpriseRoom room = (EnterpriseRoom) o;
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(payListener.searchListener.activity));
        map.put("room_id", room.getAid());
        map.put("company_id", room.getCompany_id());
        JsonDataConfig.enterprisebind(map, new SearchEnterpriseBindListener(this, room));
    }

    @Override
    public void error(String error) {
        loadingDialog.dismiss();
        AppLog.showToast(payListener.searchListener.activity, error);
    }
}

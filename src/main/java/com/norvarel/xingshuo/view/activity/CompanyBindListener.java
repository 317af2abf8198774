/*
 * First stage of a two-step bind. When a LivePlayerInfo arrives, it builds a request map from the
 * stored user token and the room and company ids in the info's extra. It sends the map through
 * JsonDataConfig.enterprisebind with a CompanyBindResultListener that carries this listener and
 * the info on to the second stage. The clipboard is held only so that stage can reach it, and
 * errors from the first lookup are ignored.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.ClipboardManager;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.LivePlayerInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.HashMap;
import java.util.Map;

class CompanyBindListener implements OnDataStateListener {
    final MainActivity activity;
    final ClipboardManager clipboard;

    CompanyBindListener(MainActivity activity, ClipboardManager clipboard) {
        this.activity = activity;
        this.clipboard = clipboard;
    }

    @Override
    public void getData(Object data) {
        LivePlayerInfo livePlayerInfo = (LivePlayerInfo) data;
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        map.put("room_id", livePlayerInfo.getExtra().getRoom_id());
        map.put("company_id", livePlayerInfo.getExtra().getCompany_id());
        JsonDataConfig.enterprisebind(map, new CompanyBindResultListener(this, livePlayerInfo));
    }

    @Override
    public void error(String msg) {

    }
}

/*
 * Loads one page of either a user's fans or the users they follow, chosen by a type code. Each
 * request carries the saved login token, the page and the user id, and its listener reports the
 * list or an error back to the FansView held here.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.FansView;

import java.util.HashMap;
import java.util.Map;

public class FollowListPresenter {
    Activity activity;
    FansView view;

    public FollowListPresenter(Activity activity, FansView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * type 1 loads fans; any other value, such as 0 or 2, loads the attention list.
     */
    public void loadFollowList(int page,int type,String userId){
        if(type==1){
            loadFansList(page, userId);
        }else {
            // This branch builds the same three parameters as loadFansList and differs only in the
            // endpoint and the listener.
            Map map = new HashMap();
            map.put("UserToken", SaveInfo.getToken(activity));
            map.put("page", page + "");
            map.put("user_id", userId);
            JsonDataConfig.attentionList(map, new FollowListListener(this));
        }
    }
    public void loadFansList( int page,String userId) {
        Map map = new HashMap();
        map.put("UserToken", SaveInfo.getToken(activity));
        map.put("page", page + "");
        map.put("user_id", userId);
        JsonDataConfig.fansList(map, new FansListListener(this));
    }

}

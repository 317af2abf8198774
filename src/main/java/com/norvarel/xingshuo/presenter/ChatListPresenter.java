/*
 * Requests one page of chat messages of a given type for the logged-in user and lets
 * ChatListListener push the result to the chat view.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.ChatMessageView;

import java.util.HashMap;
import java.util.Map;

public class ChatListPresenter {

    Activity activity;
    ChatMessageView chatView;

    public ChatListPresenter(Activity activity, ChatMessageView chatView){
        this.activity=activity;
        this.chatView=chatView;
    }

    /**
     * page and type are sent unchanged as the page and msgtype parameters, together with the saved
     * user token.
     */
    public void loadList(String page,String type){
        Map<String,String> map=new HashMap<>();
        map.put("page",page);
        map.put("msgtype",type);
        map.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.chatList(activity,map,new ChatListListener(this));
    }

}

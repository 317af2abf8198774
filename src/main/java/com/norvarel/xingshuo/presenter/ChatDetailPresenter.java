/*
 * Requests the chat detail for the logged-in user by sending only the saved token. The reply goes
 * to a ChatHistoryListener built with this presenter.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.ChatHistoryView;

import java.util.HashMap;
import java.util.Map;

public class ChatDetailPresenter {
    Activity activity;
    ChatHistoryView view;

    public ChatDetailPresenter(Activity activity, ChatHistoryView view) {
        this.activity = activity;
        this.view = view;
    }

    public void loadChatDetail() {
        Map params = new HashMap();
        params.put("UserToken", SaveInfo.getToken(this.activity));
        JsonDataConfig.chatDetail(this.activity, params, new ChatHistoryListener(this));
    }

}

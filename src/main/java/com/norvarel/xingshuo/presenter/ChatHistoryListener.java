/*
 * Passes chat history loaded for a ChatDetailPresenter to its view; the data is cast unchecked to
 * a raw List and errors are ignored.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class ChatHistoryListener implements OnDataStateListener{
    final ChatDetailPresenter owner;

    ChatHistoryListener(ChatDetailPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void getData(Object data) {
        owner.view.showChatHistory((List)data);
    }

    @Override
    public void error(String msg) {

    }
}

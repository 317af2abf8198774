/*
 * Forwards the loaded chat message list to ChatListPresenter's view, casting the result to a raw
 * List; load errors are ignored without feedback.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class ChatListListener implements OnDataStateListener {

    final ChatListPresenter presenter;

    ChatListListener(ChatListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        presenter.chatView.showChatMessages((List) data);
    }

    @Override
    public void error(String msg) {

    }

}

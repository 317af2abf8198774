/*
 * Sends text from the chat input dialog as a chat message with an empty second argument, after
 * ConfigUtils.replaceText has rewritten it.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.dialog.ChatInputDialog;
import com.norvarel.xingshuo.view.utils.ConfigUtils;

class ShareChannelListener implements ChatInputDialog.OnTextSubmitListener {

    final LiveRoomPresenter presenter;

    ShareChannelListener(LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    @Override
    public void onTextSubmit(String text) {
        String replacedStr = ConfigUtils.replaceText(presenter.activity, text);
        presenter.chatClient.sendMessage(replacedStr, "");
    }
}

/*
 * Sends text typed in the chat input dialog to the live room socket after running it through
 * ConfigUtils.replaceText.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.dialog.ChatInputDialog;
import com.norvarel.xingshuo.view.utils.ConfigUtils;

class ImagePickCallback implements ChatInputDialog.OnTextSubmitListener {
    final StartLivePresenter activity;

    ImagePickCallback(StartLivePresenter presenter) {
        this.activity = presenter;
    }

    @Override
    public void onTextSubmit(String text) {
        String message = ConfigUtils.replaceText(this.activity.activity, text);
        // The second argument to sendMessage is always an empty string here.
        this.activity.socket.sendMessage(message, "");
    }
}

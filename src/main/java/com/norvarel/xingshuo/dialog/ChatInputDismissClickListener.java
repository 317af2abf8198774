/*
 * Each instance is tied to one ChatInputDialog and is set on its full-screen background, so any
 * tap outside the input panel dismisses that dialog.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

/**
 * Closes the owning dialog on any click on the view it is attached to.
 */
class ChatInputDismissClickListener implements View.OnClickListener {

    final ChatInputDialog owner;

    ChatInputDismissClickListener(ChatInputDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }

}

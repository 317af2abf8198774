/*
 * Click handler that finishes MessageListDetailActivity, so a tap on the view it is attached to
 * closes the screen.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

class MessageDetailBackListener implements View.OnClickListener {
    final MessageListDetailActivity activity;

    MessageDetailBackListener(MessageListDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

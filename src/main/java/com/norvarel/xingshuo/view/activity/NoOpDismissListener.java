/*
 * Dismiss listener for the question dialog. It keeps a LiveMessageHandler reference but does
 * nothing when the dialog closes.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

class NoOpDismissListener
    implements android.content.DialogInterface.OnDismissListener {
    final LiveMessageHandler handler;

    NoOpDismissListener(LiveMessageHandler livemessagehandler) {
        this.handler = livemessagehandler;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
    }
}

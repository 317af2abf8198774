/*
 * Runs when the red-envelope dialog closes and drains the activity's barrageList queue one entry
 * at a time. It re-shows the dialog for the head entry, removes that entry and posts it to
 * messageHandler as a what-5 message, so LiveMessageHandler handles it again.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.norvarel.xingshuo.m.bean.ChatBean;

class GiftDialogDismissListener
    implements android.content.DialogInterface.OnDismissListener {
    final LiveMessageHandler handler;

    GiftDialogDismissListener(LiveMessageHandler livemessagehandler) {
        this.handler = livemessagehandler;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        if (handler.activity.barrageList.size() > 0) {
            handler.activity.wheatHelper.setRedEnvelopeId(handler.activity.barrageList.get(0).getRed_envelopes_id());
            handler.activity.wheatHelper.show();
            ChatBean chatBean = handler.activity.barrageList.get(0);
            handler.activity.barrageList.remove(0);
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", chatBean);
            message.setData(bundle);
            message.what = 5;
            handler.activity.messageHandler.sendMessage(message);
        }
        // wheatHelper is cleared after every dismiss, so the next what-5 red envelope in
        // LiveMessageHandler builds a new RedPacketDialog.
        handler.activity.wheatHelper = null;
    }
}

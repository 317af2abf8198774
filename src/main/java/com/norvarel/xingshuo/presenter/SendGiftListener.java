/*
 * Completes the send-gift request from GiftDismissListener. Both outcomes clear busy and close the
 * loading dialog. Success also shows a toast and sends the gift over the socket with the response
 * string, and failure shows the error message.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

class SendGiftListener implements OnDataStateListener {

    final GiftDismissListener owner;
    final LoadingDialog dialog;

    SendGiftListener(GiftDismissListener giftDismissListener, LoadingDialog loadingDialog) {
        this.owner = giftDismissListener;
        this.dialog = loadingDialog;
    }

    @Override
    public void getData(Object t) {
        owner.presenter.busy = false;
        dialog.dismiss();
        AppLog.showToast(owner.presenter.activity, "打赏成功");
        owner.presenter.chatClient.sendGift(owner.presenter.activity, (String) t);
    }

    @Override
    public void error(String msg) {
        AppLog.showToast(owner.presenter.activity, msg);
        owner.presenter.busy = false;
        dialog.dismiss();
        AppLog.showToast(owner.presenter.activity, msg);
    }
}

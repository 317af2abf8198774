/*
 * Runs when the red-envelope dialog closes. It always clears the presenter's busy flag, and only
 * if the dialog produced red-envelope info does it send that info's token, money and is_max value
 * over the chat socket.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.RedEnvelopeDialog;

class RedEnvelopeDismissListener implements DialogInterface.OnDismissListener {

    final GiftDismissListener owner;
    final RedEnvelopeDialog dialog;

    RedEnvelopeDismissListener(GiftDismissListener giftDismissListener, RedEnvelopeDialog redEnvelopeDialog) {
        this.owner = giftDismissListener;
        this.dialog = redEnvelopeDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        owner.presenter.busy = false;
        if (this.dialog.getRedInfo() != null) {
            owner.presenter.chatClient.sendRedEnvelope(this.dialog.getRedInfo().getRed_envelopes_token(), this.dialog.getRedInfo().getMoney(), this.dialog.getRedInfo().getIs_max());
        }
    }
}

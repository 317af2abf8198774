/*
 * Once the red envelope dialog closes, clears the presenter's dialogShowing flag and, if the
 * dialog holds envelope info, sends its token, money and is_max values over the presenter's
 * socket. It reaches the presenter through the menu listener that opened the dialog.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.RedEnvelopeDialog;

class EnvelopeDismissListener implements DialogInterface.OnDismissListener {

    final MoreDismissListener moreListener;

    final RedEnvelopeDialog envelopeDialog;

    EnvelopeDismissListener(MoreDismissListener moreListener, RedEnvelopeDialog dialog) {
        this.moreListener = moreListener;
        this.envelopeDialog = dialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        moreListener.presenter.dialogShowing = false;
        // Closing with no envelope info sends nothing.
        if (envelopeDialog.getRedInfo() != null) {
            moreListener.presenter.socket.sendRedEnvelope(envelopeDialog.getRedInfo().getRed_envelopes_token(),
                    envelopeDialog.getRedInfo().getMoney(),
                    envelopeDialog.getRedInfo().getIs_max());
        }
    }
}

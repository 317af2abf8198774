/*
 * Switches a MicRequestDialog between requesting and not requesting on each tap. It swaps the
 * button and status texts and reports the new state to the dialog's LoadingView callback.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

class MicRequestClickListener implements View.OnClickListener {
    final MicRequestDialog dialog;

    MicRequestClickListener(MicRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.requesting) {
            dialog.requesting = false;
            dialog.cancelButton.setText("申请连麦");
            dialog.stateText.setText("我要申请");
        } else {
            dialog.requesting = true;
            dialog.cancelButton.setText("取消申请");
            dialog.stateText.setText("申请成功，等待对方接受...");
        }
        // The callback is optional; when it is null, nothing is notified. When set, it receives
        // the state after the switch.
        if (dialog.callback != null) {
            dialog.callback.setLoading(dialog.requesting);
        }
    }
}

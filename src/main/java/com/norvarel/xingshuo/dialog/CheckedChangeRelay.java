/*
 * Forwards the SkinDialog switch state to the listener's onSkinEnabledChanged; if no listener is
 * set, the change is dropped and nothing is logged.
 */
package com.norvarel.xingshuo.dialog;

import android.widget.CompoundButton;

import com.norvarel.xingshuo.view.utils.AppLog;

class CheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {

    final SkinDialog dialog;

    CheckedChangeRelay(SkinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (dialog.listener != null) {
            AppLog.logError("aaaaaa", isChecked + "   ");
            dialog.listener.onSkinEnabledChanged(isChecked);
        }
    }
}

/*
 * Forwards each progress change of one SkinDialog seek bar to the listener's onBigEyeChanged,
 * including changes the user did not make. Nothing happens while SkinDialog's listener is unset.
 */
package com.norvarel.xingshuo.dialog;

import android.widget.SeekBar;

class SeekBarRelaySeventh implements SeekBar.OnSeekBarChangeListener {

    final SkinDialog dialog;

    SeekBarRelaySeventh(SkinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (dialog.listener != null) {
            dialog.listener.onBigEyeChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

/*
 * Sends every progress value of one SkinDialog seek bar to the listener's onWhiteChanged. Changes
 * made in code also arrive, since fromUser is not checked; with a null listener nothing is
 * forwarded.
 */
package com.norvarel.xingshuo.dialog;

import android.widget.SeekBar;

class SeekBarRelaySecond implements SeekBar.OnSeekBarChangeListener {

    final SkinDialog dialog;

    SeekBarRelaySecond(SkinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (dialog.listener != null) {
            dialog.listener.onWhiteChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

/*
 * Forwards every SeekBar progress change to the owning LightDialog's setBrightness. fromUser is
 * ignored, so changes made from code apply as well. The touch start and stop events are left
 * unused.
 */
package com.norvarel.xingshuo.dialog;

import android.widget.SeekBar;

/**
 * Applies every slider position to the window brightness at once. The position itself is saved by
 * LightDialog.onStop.
 */
class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LightDialog dialog;

    BrightnessSeekListener(LightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.setBrightness(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

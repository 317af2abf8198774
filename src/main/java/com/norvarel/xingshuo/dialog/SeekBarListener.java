/*
 * Seek bar listener attached by ViewModeDialog. All three callbacks have empty bodies, so dragging
 * does not change any dialog state.
 */
package com.norvarel.xingshuo.dialog;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ViewModeDialog dialog;

    SeekBarListener(ViewModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/*
 * Seeks the player only when the user lets go of the seek bar, passing the bar's final progress to
 * the player controller. Moving the bar while dragging triggers no seek.
 */
package com.norvarel.xingshuo.view.activity;

import android.widget.SeekBar;

class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MediaPlayerActivity activity;

    MediaSeekBarListener(MediaPlayerActivity mediaPlayerActivity) {
        this.activity = mediaPlayerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.playerController.seekTo(seekBar.getProgress());
    }
}

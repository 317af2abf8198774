/*
 * Seeks playback in EnterpriseMediaPlayActivity only when the user releases the seek bar, sending
 * the final progress to presenter.seekTo. Progress changes during a drag are ignored, so each drag
 * issues one seek.
 */
package com.norvarel.xingshuo.view.activity;

import android.widget.SeekBar;

class EnterpriseSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EnterpriseMediaPlayActivity mediaActivity;

    EnterpriseSeekBarListener(EnterpriseMediaPlayActivity mediaActivity) {
        this.mediaActivity = mediaActivity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mediaActivity.presenter.seekTo(seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }
}

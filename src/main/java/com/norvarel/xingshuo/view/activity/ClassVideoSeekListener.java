/*
 * Reports a seek bar drag in ClassVideoDetailActivity only when the finger lifts, passing the
 * final progress to presenter.onSeekFinished; progress changes during the drag are ignored.
 */
package com.norvarel.xingshuo.view.activity;

import android.widget.SeekBar;

/**
 * 课程视频详情页面播放进度拖动监听
 */
class ClassVideoSeekListener implements SeekBar.OnSeekBarChangeListener {

    final ClassVideoDetailActivity activity;

    ClassVideoSeekListener(ClassVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.presenter.onSeekFinished(seekBar.getProgress());
    }
}

/*
 * Copies every seek bar progress value into ListenerDialog.level and logs it.
 */
package com.norvarel.xingshuo.dialog;

import android.widget.SeekBar;

import com.norvarel.xingshuo.view.utils.AppLog;

class LevelSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final ListenerDialog dialog;

    LevelSeekListener(ListenerDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        AppLog.logError("####onProgressChanged",""+progress);
        // fromUser is not checked, so programmatic setProgress calls update level as well as user
        // drags.
        dialog.level = progress;
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

/*
 * Turns numeric message codes sent by LivePlayerPresenter into calls on its MediaPlayerView. It is
 * built with the no-argument Handler constructor, so messages run on the looper of the thread that
 * created it.
 */
package com.norvarel.xingshuo.presenter;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {
    final LivePlayerPresenter presenter;

    PlayerHandler(LivePlayerPresenter livePlayerPresenter) {
        this.presenter = livePlayerPresenter;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 0 hides the controls, 1 shows them and hides them again after five seconds
        if (msg.what == 0) {
            presenter.controlsVisible = false;
            presenter.playerView.setBufferProgress(8);
        }
        if (msg.what == 1) {
            presenter.controlsVisible = true;
            presenter.playerView.setBufferProgress(0);
            // Re-arms the hide, so each show lasts five seconds unless a tap on sfv clears the
            // queue first.
            presenter.handler.sendEmptyMessageDelayed(0, 5000);
        }
        // Message 2 is sent when the playback list runs out, 3 when playback starts, 4 carries the
        // progress value in arg1, and 5 carries duration and videoWidth in arg1 and arg2.
        if (msg.what == 2) {
            presenter.playerView.setLooping(false);
        }
        if (msg.what == 3) {
            presenter.playerView.setLooping(true);
        }
        if(msg.what==4){
            presenter.playerView.setMaxProgress(msg.arg1);
        }
        if(msg.what==5){
            presenter.playerView.setSpeed(msg.arg1);
            presenter.playerView.setVolume(msg.arg2);
        }


    }
}

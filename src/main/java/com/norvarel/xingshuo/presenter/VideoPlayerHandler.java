/*
 * Applies player UI updates on the looper thread the handler was created on, chosen by
 * message.what from 0 to 5. VideoPlayerPresenter posts these codes from its click handling and
 * player callbacks.
 */
package com.norvarel.xingshuo.presenter;

import android.os.Handler;
import android.os.Message;

class VideoPlayerHandler extends Handler {
    final VideoPlayerPresenter presenter;

    VideoPlayerHandler(VideoPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Code 0 hides the controls. Code 1 shows them and queues code 0 for five seconds later,
        // so shown controls hide again unless that message is removed first.
        if (message.what == 0) {
            this.presenter.controlsVisible = false;
            this.presenter.playerView.setBufferProgress(8);
        }

        if (message.what == 1) {
            this.presenter.controlsVisible = true;
            this.presenter.playerView.setBufferProgress(0);
            this.presenter.handler.sendEmptyMessageDelayed(0, 5000L);
        }

        if (message.what == 2) {
            this.presenter.playerView.setLooping(false);
        }

        if (message.what == 3) {
            this.presenter.playerView.setLooping(true);
        }

        if (message.what == 4) {
            this.presenter.playerView.setMaxProgress(message.arg1);
        }

        // Code 5 passes arg1 to setSpeed and arg2 to setVolume; onProgress fills these with
        // secondary progress and progress.
        if (message.what == 5) {
            this.presenter.playerView.setSpeed(message.arg1);
            this.presenter.playerView.setVolume(message.arg2);
        }

    }
}

/*
 * Passed as the listener of the end-of-playback report so the request has somewhere to reply;
 * neither the data nor an error message reaches the presenter or the user.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

/**
 * Result of the end-of-playback report. Both outcomes are ignored.
 */
class VideoPlayerUploadCallback implements OnDataStateListener {
    final VideoPlayerPresenter presenter;

    VideoPlayerUploadCallback(VideoPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
    }

    @Override
    public void error(String message) {
    }
}

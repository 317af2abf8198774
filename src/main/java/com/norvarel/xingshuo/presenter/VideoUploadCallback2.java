package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

/**
 * Result of the end-of-playback report. Both outcomes are ignored.
 */
class VideoUploadCallback2 implements OnDataStateListener {
    final VideoPlayerPresenter presenter;

    VideoUploadCallback2(VideoPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
    }

    @Override
    public void error(String message) {
    }
}

/*
 * Receives a response for ClassVideoDetailPresenter and ignores both outcomes. Neither success nor
 * error changes presenter or view state.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class VideoUploadCallback implements OnDataStateListener {
    final ClassVideoDetailPresenter presenter;

    VideoUploadCallback(ClassVideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
    }

    @Override
    public void error(String msg) {
    }

}

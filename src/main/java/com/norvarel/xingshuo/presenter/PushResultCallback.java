/*
 * Receives the result of the push-notice request and ignores both success and error.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class PushResultCallback implements OnDataStateListener {
    final PushNoticeCallback pushNoticeCallback;

    PushResultCallback(PushNoticeCallback callback) {
        this.pushNoticeCallback = callback;
    }

    @Override
    public void getData(Object data) {
    }

    @Override
    public void error(String message) {
    }
}

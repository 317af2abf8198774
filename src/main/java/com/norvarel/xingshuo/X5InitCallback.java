/*
 * Receives the callbacks from the X5 engine setup started in onCreate; only the view-init result
 * is logged at debug level, and core-init completion does nothing.
 */
package com.norvarel.xingshuo;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

class X5InitCallback implements QbSdk.PreInitCallback {
    final AppAplication app;

    X5InitCallback(AppAplication application) {
        this.app = application;
    }

    @Override
    public void onViewInitFinished(boolean arg0) {
        //x5內核初始化完成的回调，为true表示x5内核加载成功
        Log.d("app", " onViewInitFinished is " + arg0);

    }

    @Override
    public void onCoreInitFinished() {
    }
}

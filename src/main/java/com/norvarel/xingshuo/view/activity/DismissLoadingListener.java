/*
 * Hides the SuccesssActivity loading dialog when a request ends, on success or on error; the
 * returned data and message are not used.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class DismissLoadingListener implements OnDataStateListener {
    final SuccesssActivity activity;
    
    DismissLoadingListener(SuccesssActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void getData(Object data) {
        activity.loadingDialog.dismiss();
    }
    
    @Override
    public void error(String msg) {
        activity.loadingDialog.dismiss();
    }
}

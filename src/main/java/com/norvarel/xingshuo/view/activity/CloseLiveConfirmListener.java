/*
 * Answers a data callback by asking the user, in a CloseSelectorDialog, whether to close the live
 * stream; the dismiss listener attached before show() does the closing only if the user confirms.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

class CloseLiveConfirmListener implements OnDataStateListener {
    final StartLiveActivity activity;
    
    CloseLiveConfirmListener(StartLiveActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void getData(Object data) {
        CloseSelectorDialog closeDialog = new CloseSelectorDialog(activity);
        closeDialog.setContent("是否关闭直播？");
        closeDialog.setOnDismissListener(new CloseLiveDismissListener(this, closeDialog));
        closeDialog.show();
    }
    
    /**
     * Failures are ignored, so no dialog appears.
     */
    @Override
    public void error(String msg) {
    
    }
}

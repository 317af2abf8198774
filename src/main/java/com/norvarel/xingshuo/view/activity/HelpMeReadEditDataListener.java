/*
 * Reacts to the outcome of a help-me-read edit. A successful save raises a confirmation dialog,
 * and closing it is handled by HelpMeReadEditDismissListener, which reaches the screen back
 * through this object's activity field.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.CloseConfirmDialog;

/**
 * Result of saving changes on the help-me-read screen.
 */
class HelpMeReadEditDataListener implements OnDataStateListener {
    /**
     * Package-visible so the dismiss listener can reach the screen and read its helpReadId.
     */
    final AddHelpMeReadActivity activity;

    HelpMeReadEditDataListener(AddHelpMeReadActivity helpMeReadActivity) {
        this.activity = helpMeReadActivity;
    }

    @Override
    public void getData(Object data ) {
        // A successful save shows a confirmation, and HelpMeReadEditDismissListener acts when it
        // closes.
        CloseConfirmDialog confirmDialog = new CloseConfirmDialog(activity);
        confirmDialog.setContentText("修改成功");
        confirmDialog.setExitText("确定");
        confirmDialog.setOnDismissListener(new HelpMeReadEditDismissListener(this, confirmDialog));
        confirmDialog.show();
    }

    /**
     * Errors are ignored, so no dialog or message appears.
     */
    @Override
    public void error(String error) {

    }
}

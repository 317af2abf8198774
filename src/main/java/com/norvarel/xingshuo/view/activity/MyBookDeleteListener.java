/*
 * Handles the result of a book removal request. Both outcomes close the loading dialog. On success
 * it shows a confirmation dialog, whose dismissal hands off to MyBookDeleteDismissListener to
 * reload the shelf.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.CloseConfirmDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;

class MyBookDeleteListener implements OnDataStateListener {
    final BookCaseActivity activity;
    final LoadingDialog loadingDialog;

    MyBookDeleteListener(BookCaseActivity myBookActivity, LoadingDialog loadingDialog) {
        this.activity = myBookActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void getData(Object data) {
        loadingDialog.dismiss();
        CloseConfirmDialog closeConfirmDialog = new CloseConfirmDialog(activity);
        closeConfirmDialog.setContentText("移除成功");
        closeConfirmDialog.setExitText("确定");
        // This listener itself is passed in, so the dismiss handler reaches the activity through
        // its activity field.
        closeConfirmDialog.setOnDismissListener(new MyBookDeleteDismissListener(this, closeConfirmDialog));
        closeConfirmDialog.show();
    }

    @Override
    public void error(String error) {
        // On failure nothing is reset, so delete mode and the current selection remain as they
        // were.
        loadingDialog.dismiss();
    }
}

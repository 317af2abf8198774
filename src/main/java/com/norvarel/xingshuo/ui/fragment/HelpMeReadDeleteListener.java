/*
 * Receives the result of deleting one help-me-read item. On success it shows a confirmation
 * dialog, and closing that dialog, through DeleteDialogDismissListener, removes the item at the
 * stored position from the adapter. Errors do nothing.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.dialog.CloseConfirmDialog;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class HelpMeReadDeleteListener implements OnDataStateListener {
    final HelpMeReadFragment fragment;
    final int position;

    HelpMeReadDeleteListener(HelpMeReadFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void getData(Object ob) {
        CloseConfirmDialog dialog = new CloseConfirmDialog(fragment.getContext());
        dialog.setContentText("删除成功");
        dialog.setExitText("确定");
        dialog.setOnDismissListener(new DeleteDialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void error(String error) {

    }
}

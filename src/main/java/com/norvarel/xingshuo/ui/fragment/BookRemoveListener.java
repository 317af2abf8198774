/*
 * Receives the server reply for a tapped bookcase row. On success it closes the loading dialog and
 * shows a confirmation whose dismissal, through BookRemoveDismissListener, removes the row; on
 * error it only closes the loading dialog, so the list is untouched.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.CloseConfirmDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;

class BookRemoveListener implements OnDataStateListener {

    final BookAddListener parent;
    /**
     * Index into fragment.books as the list stood when the row was tapped.
     */
    final int position;
    final LoadingDialog progressDialog;

    BookRemoveListener(BookAddListener parent, LoadingDialog progressDialog, int position) {
        this.parent = parent;
        this.progressDialog = progressDialog;
        this.position = position;
    }

    @Override
    public void getData(Object data) {
        progressDialog.dismiss();
        CloseConfirmDialog successDialog = new CloseConfirmDialog(parent.fragment.getContext());
        successDialog.setContentText("移除成功");
        successDialog.setExitText("确定");
        successDialog.setOnDismissListener(new BookRemoveDismissListener(this, successDialog));
        successDialog.show();
    }

    @Override
    public void error(String msg) {
        progressDialog.dismiss();
    }
}

/*
 * Ends a shelf request that was started with a LoadingDialog. On success it closes the loading
 * dialog and shows a one-button CloseConfirmDialog with fixed text, and DialogDismissListener
 * handles that dialog's dismissal. On error it only closes the loading dialog and shows no
 * message.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.dialog.CloseConfirmDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class AddShelfCallback implements OnDataStateListener {
    final ReadingPresenter presenter;
    final LoadingDialog dialog;

    AddShelfCallback(ReadingPresenter bookdetailpresenter, LoadingDialog loadingdialog) {
        presenter = bookdetailpresenter;
        dialog = loadingdialog;
    }

    @Override
    public void getData(Object obj) {
        dialog.dismiss();
        final CloseConfirmDialog closedialog = new CloseConfirmDialog(presenter.activity);
        closedialog.setContentText("\u79FB\u9664\u6210\u529F");
        closedialog.setExitText("\u786E\u5B9A");
        closedialog. setOnDismissListener (new DialogDismissListener(this, closedialog));
        closedialog.show();
    }

    @Override
    public void error(String s) {
        // Unlike ChapterInfoCallback, the error string is dropped here, not toasted.
        dialog.dismiss();
    }
}

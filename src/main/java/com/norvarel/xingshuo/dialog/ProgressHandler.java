/*
 * Applies a download percentage, carried in Message.what from DownloadFileCallback, to
 * DownloadProgressDialog's bar and text; for example, 45 sets the bar to 45 of 100.
 */
package com.norvarel.xingshuo.dialog;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    final DownloadProgressDialog dialog;

    ProgressHandler(DownloadProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        dialog.progressBar.setProgress(msg.what);
        dialog.progressText.setText("正在下载更新，已完成" + msg.what + "%");
    }
}

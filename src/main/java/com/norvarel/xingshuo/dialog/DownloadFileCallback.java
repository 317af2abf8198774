/*
 * Bridges a file download to a progress dialog: progress goes to the dialog's handler as a whole
 * percentage, the finished file goes to the dialog's listener if one is set, and an error closes
 * the dialog with a toast.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.view.utils.AppLog;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

class DownloadFileCallback extends FileCallBack {

    final DownloadProgressDialog dialog;

    DownloadFileCallback(DownloadProgressDialog dialog,String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.dialog = dialog;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        dialog.dismiss();
        AppLog.showToast(dialog.getContext(), "下载失败！");
    }

    @Override
    public void onResponse(File response, int id) {
        // Nothing here dismisses the dialog on success, and without a listener the downloaded file
        // goes unused.
        if (dialog.downloadListener != null) {
            dialog.downloadListener.onDownloaded(response);
        }
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        AppLog.logError("aaaaa", "" + progress);
        // The progress fraction is scaled and truncated, so 0.457 becomes message code 45.
        dialog.progressHandler.sendEmptyMessage((int) (progress * 100));
    }
}

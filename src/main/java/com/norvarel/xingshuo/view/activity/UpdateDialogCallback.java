/*
 * Starts the system package installer on a downloaded APK in a new task, choosing the URI form by
 * platform level.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.norvarel.xingshuo.dialog.DownloadProgressDialog;

import java.io.File;

/**
 * Once the new APK is downloaded, hands it to the system installer. From API 24 the file is passed
 * through the app's FileProvider with read permission.
 */
class UpdateDialogCallback implements DownloadProgressDialog.DownloadListener {
    final StartActivity activity;

    UpdateDialogCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloaded(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The new-task flag lets the installer start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, "com.norvarel.xingshuo.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}

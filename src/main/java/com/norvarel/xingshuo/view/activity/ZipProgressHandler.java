/*
 * Drives StartActivity's startup steps. What 0 marks the version step done. What 1 moves over
 * classList one index per message, using downloadCount as the shared cursor: entries with no zip
 * address, or with a non-empty local icon folder, are skipped by bumping the cursor and resending
 * 1. Other entries start a download whose ZipDownloadCallback moves the cursor and resends 1 when
 * done. Once the cursor is past the end, the zip step is marked done and checkStartActivity runs.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.FileUtils;

import java.io.File;

class ZipProgressHandler extends Handler {
    final StartActivity activity;

    ZipProgressHandler(StartActivity startactivity) {
        super();
        this.activity = startactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                activity.versionChecked = true;
                activity.checkStartActivity();
                break;
            case 1:
                // walks through the gift zip list, downloading each zip that is missing locally
                AppLog.logError("zip", "zip" + activity.downloadCount);
                // Example with three entries: index 0 has an empty zip_addr and is skipped, and
                // index 1 already has icon files and is skipped. Index 2 is missing, so it is
                // downloaded, and its callback, seeing 2 = size - 1, ends the step.
                if (activity.downloadCount < activity.classList.size()) {
                    if (TextUtils.isEmpty(((Classbean) activity.classList.get(activity.downloadCount)).getZip_addr())) {
                        activity.downloadCount = 1 + activity.downloadCount;
                        activity.handler.sendEmptyMessage(1);
                        return;
                    }
                    // With six or more downloads in flight the message does nothing and the cursor
                    // stays put; a callback lowering pendingDownloads and resending 1 resumes the
                    // walk.
                    if (activity.pendingDownloads < 6) {
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                                + ((Classbean) activity.classList.get(activity.downloadCount)).getZip_name() + "/icon");
                        AppLog.logError("zip", " " + file.exists());
                        AppLog.logError("zip", " " + file.getAbsolutePath());
                        // An icon folder that exists but holds no files counts as missing and is
                        // downloaded again.
                        if (file.exists()) {
                            File[] files = FileUtils.listFiles(file);
                            AppLog.logError("zip", " " + files.length);
                            if (files.length > 0) {
                                if (activity.downloadCount < activity.classList.size()) {
                                    activity.downloadCount = 1 + activity.downloadCount;
                                    activity.handler.sendEmptyMessage(1);
                                } else {
                                    activity.zipChecked = true;
                                    activity.checkStartActivity();
                                }
                            } else {
                                AppLog.logError("zip", "\u6709\u6587\u4ef6\u6ca1\u5185\u5bb9" + activity.downloadCount);
                                // pendingDownloads rises before the request and falls in
                                // ZipDownloadCallback; downloadCount is not advanced here, because
                                // the callback does that.
                                activity.pendingDownloads = 1 + activity.pendingDownloads;
                                activity.downloadZip(((Classbean) activity.classList.get(activity.downloadCount)).getZip_addr(),
                                        ((Classbean) activity.classList.get(activity.downloadCount)).getZip_name());
                            }
                        } else {
                            AppLog.logError("zip", "\u672c\u5730\u6ca1\u6709" + activity.downloadCount);
                            activity.pendingDownloads = 1 + activity.pendingDownloads;
                            activity.downloadZip(((Classbean) activity.classList.get(activity.downloadCount)).getZip_addr(),
                                    ((Classbean) activity.classList.get(activity.downloadCount)).getZip_name());
                        }
                    }
                    break;
                }
                // Reached when the cursor is at or past the end, including when classList is
                // empty.
                activity.zipChecked = true;
                activity.checkStartActivity();
                break;
            default:
                break;
        }
    }
}

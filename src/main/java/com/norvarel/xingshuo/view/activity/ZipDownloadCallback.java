/*
 * Finishes one gift-zip download in StartActivity's walk over classList. Success and error both
 * advance the shared downloadCount, lower pendingDownloads and send message 1 to
 * ZipProgressHandler for the next entry. On the last index they instead set zipChecked and call
 * checkStartActivity. A downloaded zip is unzipped into a folder under external storage named by
 * dirName.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Environment;

import com.norvarel.xingshuo.view.utils.FileCopyUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

class ZipDownloadCallback extends FileCallBack {
    final StartActivity activity;
    final String dirName;
    final String zipAddr;

    ZipDownloadCallback(StartActivity startactivity, String s, String s1, String s2, String s3) {
        // s and s1 are the download directory and file name FileCallBack saves to; s2 is the zip
        // address and s3 the folder name.
        super(s, s1);
        this.activity = startactivity;
        zipAddr = s2;
        dirName = s3;
    }

    @Override
    public void inProgress(float f, long l, int i) {
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // skip this download and continue with the remaining ones
        if (activity.downloadCount == activity.classList.size() - 1) {
            activity.zipChecked = true;
            activity.checkStartActivity();
        } else {
            activity.downloadCount = 1 + activity.downloadCount;
            activity.pendingDownloads = -1 + activity.pendingDownloads;
            activity.handler.sendEmptyMessage(1);
        }
    }

    /**
     * Resolves external storage/dirName and returns it only if its canonical path stays under the
     * storage root. For example, dirName "../other" resolves outside and gives null, as does an
     * IOException, and callers then skip unzipping.
     */
    private File extractionDir() {
        File base = Environment.getExternalStorageDirectory();
        File dir = new File((new StringBuilder()).append(base.getAbsolutePath()).append("/").append(dirName).toString());
        try {
            String basePath = base.getCanonicalPath();
            String dirPath = dir.getCanonicalPath();
            // Adding the separator keeps a sibling such as /a/bc from matching the root /a/b.
            if (dirPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                return dir;
            }
        } catch (IOException e) {
        }
        return null;
    }

    public void onFileDownloaded(File file, int i) {
        File target = extractionDir();
        // On the last entry the zip is unzipped before checkStartActivity runs. Earlier entries
        // queue the next step before unzipping this one.
        if (activity.downloadCount == activity.classList.size() - 1) {
            activity.zipChecked = true;
            if (target != null) {
                FileCopyUtils.unzip(file, target);
            }
            activity.checkStartActivity();
            return;
        } else {
            activity.downloadCount = 1 + activity.downloadCount;
            activity.pendingDownloads = -1 + activity.pendingDownloads;
            activity.handler.sendEmptyMessage(1);
            if (target != null) {
                FileCopyUtils.unzip(file, target);
            }
            return;
        }
    }

    @Override
    public void onResponse(File file, int i) {
        onFileDownloaded(file, i);
    }

}

/*
 * Downloads a file from a set URL while showing a percentage bar. bindListeners starts the
 * request, so setUrl and setDownloadListener must be called before the dialog reaches that step.
 * DownloadFileCallback posts percentages to progressHandler, which updates the bar and text, and
 * hands the finished file to downloadListener.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.utils.HorizontalProgressBarWithNumber;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

public class DownloadProgressDialog extends BaseDialog {

    /**
     * Created with the Looper of the thread that constructs the dialog, so progress updates are
     * applied on that thread.
     */
    Handler progressHandler = new ProgressHandler(this);

    HorizontalProgressBarWithNumber progressBar;
    TextView progressText;

    String url;
    DownloadListener downloadListener;

    public DownloadProgressDialog(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void initViews() {
        progressBar = (HorizontalProgressBarWithNumber) findViewById(R.id.progress);
        progressText = (TextView) findViewById(R.id.progresstv);
        // A maximum of 100 matches the whole-number percentages sent by DownloadFileCallback.
        progressBar.setMax(100);
    }

    @Override
    public void bindListeners() {
        downloadApk(url);
    }

    private void downloadApk(String url) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new DownloadFileCallback(this, Environment
                        .getExternalStorageDirectory()
                        .getAbsolutePath(), "xingshuo.apk"));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_prograss;
    }

    public interface DownloadListener {
        void onDownloaded(File apk);
    }
}

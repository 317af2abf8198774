// Stand-in for Umeng share (not served): hands the text (or web page) to the platform's app with an
// ACTION_SEND intent and answers through the UMShareListener on the main thread: an error when the
// platform has no keys or its app is not installed, else a result once the app was opened.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStart(platform);
                Throwable error = null;
                if (platform == null) {
                    error = new IllegalStateException("没有选择分享平台");
                } else if (!PlatformConfig.isConfigured(platform)) {
                    error = new IllegalStateException("没有配置" + platform.getName() + "的应用 key");
                } else if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
                    error = new IllegalStateException("没有安装" + platform.getName() + "客户端");
                } else {
                    StringBuilder body = new StringBuilder();
                    if (text != null) body.append(text);
                    if (web != null) body.append(body.length() > 0 ? "\n" : "").append(web.toShareText());
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.setPackage(platform.appPackage());
                    send.putExtra(Intent.EXTRA_TEXT, body.toString());
                    try {
                        activity.startActivity(send);
                    } catch (RuntimeException e) {
                        error = e;
                    }
                }
                if (listener == null) return;
                if (error != null) {
                    listener.onError(platform, error);
                } else {
                    // onCancel is never called, and onResult comes as soon as the app is opened,
                    // where Umeng reports the platform's own success or cancel.
                    listener.onResult(platform);
                }
            }
        });
    }
}

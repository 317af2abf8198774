/*
 * Routes every navigation in the study WebView: course video and course live links open their
 * detail activities, the exact login link is dropped, and any other URL loads in the same view.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.ClassVideoDetailActivity;
import com.norvarel.xingshuo.view.utils.AppLog;

class StudyWebViewClient extends WebViewClient {

    final StudyWebFragment fragment;

    StudyWebViewClient(StudyWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.logError("webview", url);
        if (url.startsWith(fragment.videoUrlPrefix)) {
            Intent intent = new Intent(fragment.getContext(), ClassVideoDetailActivity.class);
            intent.putExtra("id", url.substring(fragment.videoUrlPrefix.length(), url.length()));
            fragment.startActivity(intent);
        } else if (url.startsWith(fragment.liveUrlPrefix)) {
            Intent intent = new Intent(fragment.getContext(), ClassDetailActivity.class);
            intent.putExtra("id", url.substring(fragment.liveUrlPrefix.length(), url.length()));
            fragment.startActivity(intent);
        } else if (TextUtils.equals("app://webview/login", url)) {
            // login links are ignored
        } else view.loadUrl(url);
        // Returning true for every URL keeps the WebView from navigating on its own, so other
        // pages load only through view.loadUrl above.
        return true;
    }
}

/*
 * Loads the study page into a WebView and lets StudyWebViewClient handle navigation. The two
 * prefixes below are read by that client to send course links to native screens.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.HashMap;

public class StudyWebFragment extends BaseFragment {

    WebView webView;

    String liveUrlPrefix = "app://webview/courselive/";
    String videoUrlPrefix = "app://webview/coursevideo/";

    @Override
    public int getLayoutId() {
        return R.layout.webview;
    }

    @Override
    public void readArguments(Bundle arguments) {
    }

    @Override
    public void initViews(View root) {
        webView = (WebView) root.findViewById(R.id.webview);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Cached resources are used whenever present, even stale ones, before the network is
        // tried.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // weburl is called twice here with the same arguments, once for the log and once for the
        // load.
        AppLog.logError("webview1", JsonDataConfig.weburl(getContext(), HttpurlConfig.webstudy, new HashMap<String, String>(), true));
        webView.setWebViewClient(new StudyWebViewClient(this));
        webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webstudy, new HashMap<String, String>(), true));
    }

    @Override
    public void initData() {
    }

    /**
     * Rebuilds the URL with the same arguments as initViews; StudyAndBuyFragment.refreshCurrentTab
     * calls this.
     */
    public void reload() {
        String url = JsonDataConfig.weburl(getContext(), HttpurlConfig.webstudy, new HashMap<String, String>(), true);
        webView.loadUrl(url);
    }
}

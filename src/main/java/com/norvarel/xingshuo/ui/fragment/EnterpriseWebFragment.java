/*
 * Shows the page for one id in a web view. readArguments stores the "id" and "type" arguments, and
 * initViews configures the web view and loads the URL built from them. reloadWeb later loads that
 * same URL again, and the type picks between the enterprise and class detail addresses.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.ui.listener.PlaybackStateView;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.NoScrollWebView;

import java.util.HashMap;
import java.util.Map;

public class EnterpriseWebFragment extends BaseFragment {
    NoScrollWebView webView;
    PlaybackStateView listener;
    private String id;
    private String type;
    private WebSettings settings;

    public void setListener(PlaybackStateView listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introduce;
    }

    @Override
    public void readArguments(Bundle arguments) {
        // Reads from getArguments() rather than the passed bundle, so the fragment needs an
        // arguments bundle set; missing keys become empty strings.
        id = getArguments().getString("id", "");
        type = getArguments().getString("type", "");
    }

    @Override
    public void initViews(View view) {
        webView = (NoScrollWebView) view.findViewById(R.id.web);
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // Caching is off, so each load, including every reloadWeb call, fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The logged address is always the enterprise one, even when type selects the class page.
        AppLog.logError("webview", JsonDataConfig.weburl(getContext(), HttpurlConfig.webEnterpriseDetail, map, false));
        // type "5" shows the enterprise page, anything else the class page
        if ("5".equals(type))
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webEnterpriseDetail, map, false));
        else
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webClassDetail, map, false));
    }

    @Override
    public void initData() {

    }

    /**
     * Builds the same id map as initViews, so it must run after readArguments and initViews;
     * webView is still null before that.
     */
    public void reloadWeb() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        if ("5".equals(type))
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webEnterpriseDetail, map, false));
        else
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webClassDetail, map, false));
    }
}

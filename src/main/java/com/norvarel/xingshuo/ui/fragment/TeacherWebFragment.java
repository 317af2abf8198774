/*
 * Shows one teacher's web page in a MyWebView, with the URL built from the id argument through
 * JsonDataConfig.weburl. The view is bound in initViews and configured and loaded in initData, so
 * initViews must run first.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.widget.MyWebView;

import java.util.HashMap;
import java.util.Map;

public class TeacherWebFragment extends BaseFragment {

    String teacherId;
    MyWebView webView;
    /**
     * Holds the URL built by initData; loadUrl below does not change it.
     */
    String url;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void readArguments(Bundle arguments) {
        teacherId = getArguments().getString("id");
        AppLog.logError("#####$$$$", teacherId);
    }

    @Override
    public void initViews(View root) {
        webView = (MyWebView) root.findViewById(R.id.webview);
    }

    @Override
    public void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);

        Map<String, String> map = new HashMap<String, String>();
        map.put("id", teacherId);
        url = JsonDataConfig.weburl(getContext(), HttpurlConfig.webTeacherinclude, map, false);
        webView.loadUrl(url);
        AppLog.logError("sssss", url);
    }

    /**
     * Lets the host show a different page in the same view without rebuilding the fragment.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}

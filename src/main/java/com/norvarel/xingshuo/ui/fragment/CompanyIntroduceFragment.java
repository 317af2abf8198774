/*
 * Shows a company or class detail page in a NoScrollWebView for the id and type passed as
 * arguments. readArguments stores both values. initViews configures the WebView and loads a URL
 * built by JsonDataConfig.weburl from the id. reloadClassDetail loads the class page again on
 * request.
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

public class CompanyIntroduceFragment extends BaseFragment {


    /**
     * Defaults to "" when the argument is missing, and is sent as the "id" URL parameter.
     */
    private String targetId;
    private String linkType;
    NoScrollWebView webView;
    private WebSettings webSettings;


    PlaybackStateView listener;

    public void setListener(PlaybackStateView listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_companies_introduce;
    }

    @Override
    public void readArguments(Bundle arguments) {
        targetId = getArguments().getString("id","");
        linkType = getArguments().getString("type","");
    }

    @Override
    public void initViews(View view) {

        webView = (NoScrollWebView)view.findViewById(R.id.web);

        // JavaScript is on, the page is laid out at a wide viewport and zoomed out to fit the
        // screen width, zoom is allowed, and LOAD_NO_CACHE fetches each load from the network
        // instead of the cache.
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        Map<String, String> params = new HashMap<>();
        params.put("id", targetId);
        // The logged URL is always the enterprise one, whatever linkType holds.
        AppLog.logError("####",targetId+"&&&"+linkType+"***"+JsonDataConfig.weburl(getContext(), HttpurlConfig.webEnterpriseDetail, params, false));
        // type "5" shows the enterprise page, anything else the class page
        if("5".equals(linkType)){
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webEnterpriseDetail, params, false));
        }else{
            webView.loadUrl(JsonDataConfig.weburl(getContext(), HttpurlConfig.webClassDetail, params, false));
        }


    }

    @Override
    public void initData() {

    }

    /**
     * Always loads the class detail page, even when linkType is "5".
     */
    public void reloadClassDetail(){
        Map<String, String> params1 = new HashMap<>();
        params1.put("id", targetId);
        webView.loadUrl(JsonDataConfig.weburl(getContext(),HttpurlConfig.webClassDetail,params1,false));
    }

}

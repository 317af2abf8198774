/*
 * Web view client for the shop screen that takes over every navigation. A logout link closes the
 * screen, a pay-order link starts payment with the data after the scheme, and any other URL loads
 * in the same web view. Each finished page's URL is appended to the screen's history list.
 */
package com.norvarel.xingshuo.view.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvarel.xingshuo.view.utils.AppLog;

class ShopWebViewClient extends WebViewClient {
    final ShopWebView view;

    ShopWebViewClient(ShopWebView view) {
        this.view = view;
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load whenever a certificate error occurs.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        AppLog.logError("webview", url);
        if(url.contains("app://baiye/loginout")){
            view.finish();
            return true;
        }
        if(url.contains("app://payorder/")){
            // The order data follows the pay-order scheme prefix
            view.lastUrl = url.substring(view.payOrderScheme.length(), url.length());
            AppLog.logError("webview", view.lastUrl);
            view.startPay(0, view.lastUrl);
        }else {
            webView.loadUrl(url);
        }
        // Returning true for every URL means the web view never navigates on its own; pages load
        // only through the loadUrl call above.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.view.history.add(url);
    }
}

// Stand-in for Tencent X5 / TBS (not served): the page-navigation callbacks of com.tencent.smtt.sdk.WebView
// (run by the system WebView underneath, see WebView).
package com.tencent.smtt.sdk;

public class WebViewClient {
    /** Return true when the app handled the url itself; false lets the web view load it. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}

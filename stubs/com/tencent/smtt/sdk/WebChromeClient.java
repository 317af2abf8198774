// Stand-in for Tencent X5 / TBS (not served): the page-progress, file-chooser and console callbacks of
// com.tencent.smtt.sdk.WebView (run by the system WebView underneath, see WebView).
package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** Return true when the callback will be given the chosen files later. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    /** What the page's file input asks for. */
    public static abstract class FileChooserParams {
    }
}

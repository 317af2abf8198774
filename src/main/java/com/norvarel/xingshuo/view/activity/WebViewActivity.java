/*
 * Hosts one web page in an X5 WebView with a title bar, passing page links to
 * WebViewUrlInterceptClient and load progress to WebViewProgressListener. Those helpers reach back
 * into this activity's package-level fields, such as shareDialog and phoneNumber, and call
 * checkStartActivity to place a call. The activity handles the call permission round trip, reloads
 * the page when request 1000 returns, and frees the dialog and WebView on destroy.
 */
package com.norvarel.xingshuo.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.tencent.smtt.sdk.WebView;

/**
 * General web page screen (X5 WebView) for the "title" and "url" extras. Links of the app:// scheme
 * are turned into native screens by WebViewUrlInterceptClient; a loading dialog is shown while a
 * page loads. Back walks the page history, close leaves at once; both leave with RESULT_OK so a
 * caller waiting for a result reloads its data.
 */
public class WebViewActivity extends BaseActivity {

    LinearLayout backButton;
    PercentTextView titleView;
    PercentTextView closeButton;
    WebView webView;

    /**
     * Shown while a page loads (WebViewProgressListener).
     */
    LoadingDialog shareDialog;

    /**
     * True once the call permission has been asked for on the current page.
     */
    boolean permissionRequested;

    /**
     * Link prefixes the page uses for a phone call, a video course, a live course and a book; the
     * text after the prefix is the number or id.
     */
    String telPrefix = "tel:";
    String courseVideoPrefix = "app://webview/coursevideo/";
    String courseLivePrefix = "app://webview/courselive/";
    String bookPrefix = "app://webview/book/";

    /**
     * Number to call, without the tel: prefix; it must be set before checkStartActivity runs.
     */
    String phoneNumber;

    private String pageTitle;
    private String pageUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        pageTitle = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("url");
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        closeButton = findViewById(R.id.right);
        webView = findViewById(R.id.web);
        titleView.setText(pageTitle);
        closeButton.setText("关闭");
        // Scripts on the page run only with JavaScript enabled, and DOM storage gives them
        // localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Both clients are set before the first loadUrl, so the first page already shows the
        // loading dialog and has its links intercepted.
        webView.setWebChromeClient(new WebViewProgressListener(this));
        webView.setWebViewClient(new WebViewUrlInterceptClient(this));
        bindListeners();
        // With no url extra the view stays blank, but the title bar still works.
        if (pageUrl != null) {
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new WebViewBackClickListener(this));
        closeButton.setOnClickListener(new WebViewCloseClickListener(this));
    }

    /**
     * Calls phoneNumber; the call permission is asked for once per page and the call follows the
     * grant.
     */
    void checkStartActivity() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, a second attempt on the same page does nothing: the request
            // is made once, and the call is retried only from onRequestPermissionsResult.
            if (!permissionRequested) {
                permissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
            return;
        }
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one used above; an empty result array from a cancelled request, or
        // a denial, leaves the call undone.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkStartActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; only when nothing is left does it fall through to
        // leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // The result must be set before the activity finishes, which super's back handling leads
        // to, so it comes first.
        setResult(RESULT_OK);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * After a recharge started from the page, the page is reloaded so it shows the new balance.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            webView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before the activity goes avoids a leaked window; the WebView
        // is destroyed before super so its resources go with the screen.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        webView.destroy();
        super.onDestroy();
    }
}

/*
 * Shows a shop web page whose title and URL come from the launching intent, inside a WebView with
 * JavaScript, DOM storage, zoom, multiple windows and geolocation turned on. The page loads only
 * once fine-location permission is held; if the request is denied or interrupted, the activity
 * finishes. The back key steps back through web history unless closeOnBack is set. startPay turns
 * an order number into a WeChat or Alipay payment request, and the web clients and click listeners
 * are separate classes that each receive this activity.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.view.utils.PayHelper;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopWebView extends BaseActivity {

	private String pageTitle;
	private String pageUrl;
	LinearLayout backView;
	PercentTextView titleView, rightView;
	WebView webView;
	View overlayView;
	PayHelper payHelper;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopweb);
		pageTitle = getIntent().getStringExtra("title");
		pageUrl = getIntent().getStringExtra("url");
		payHelper = new PayHelper(this);
		initViews();

	}

	List<String> history = new ArrayList<>();
	private String homeUrl = "https://store.example/";
	@Override
	public void initViews() {
		webView = (WebView) findViewById(R.id.web);
		backView = (LinearLayout) findViewById(R.id.back);
		titleView = (PercentTextView) findViewById(R.id.title);
		rightView = (PercentTextView) findViewById(R.id.right);
		titleView.setText(pageTitle);
		// The right-hand header text becomes a visible close button whose listener is set in
		// initListeners.
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("关闭");
		initListeners();
		ShopChromeClient wvcc = new ShopChromeClient(this);
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setAllowFileAccess(false);
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		setting.setSupportZoom(true);
		setting.setBuiltInZoomControls(true);
		setting.setUseWideViewPort(true);
		setting.setSupportMultipleWindows(true);
		setting.setAppCacheEnabled(true);
		setting.setDatabaseEnabled(true);
		setting.setDomStorageEnabled(true);
		// Geolocation data is stored in the app-private "database" directory.
		setting.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
		setting.setGeolocationEnabled(true);
		setting.setAppCacheMaxSize(Long.MAX_VALUE);
		setting.setPluginState(WebSettings.PluginState.ON_DEMAND);
		setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(wvcc);
		webView.setWebViewClient(new ShopWebViewClient(this));
		// If permission is not yet held, the URL is not loaded here; onRequestPermissionsResult
		// loads it for request code 200.
		if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED){
			ActivityCompat.requestPermissions(this,
					new String[]{ android.Manifest.permission.ACCESS_FINE_LOCATION },
					200);
		}else {
			webView.loadUrl(pageUrl);
		}
	}

	@Override
	public void initListeners() {
		backView.setOnClickListener(new ShopWebBackClickListener(this));
		rightView.setOnClickListener(new ShopWebCloseClickListener(this));
	}

	/**
	 * When true, back closes the screen even if the WebView has history to go back to.
	 */
	boolean closeOnBack;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(!closeOnBack){
				// With web history, back only steps the page back and consumes the key; with none,
				// the activity finishes.
				if(webView.canGoBack()){
					webView.goBack();
					return true;
				}
				finish();
			}else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	boolean loaded;
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == 200){
			// 请求被中断时结果数组为空
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				webView.loadUrl(pageUrl);
			else
				finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing true also deletes the cache files on disk, not just the memory cache.
		webView.clearCache(true);
	}

	/**
	 * A payForm of 0 requests a WeChat payment; any other value goes to Alipay. Only the order
	 * number is sent.
	 */
	public void startPay(int payForm, String orderNumber) {
		Map<String, String> params = new HashMap<>();
		params.put("order_no", orderNumber);
		if(payForm == 0){
			JsonDataConfig.wxpay(this, params, new ShopWebWxInfoListener(this));
		}else{
			JsonDataConfig.alipay(this, params, new AlipayInfoListener(this));
		}
	}

	String lastUrl = "";
	String payOrderScheme = "app://payorder/";

}

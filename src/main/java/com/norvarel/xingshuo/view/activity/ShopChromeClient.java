/*
 * Answers the shop page's location prompts without showing any dialog to the user.
 */
package com.norvarel.xingshuo.view.activity;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the shop page. The screen asks for the location permission before it loads
 * the page, so the page's location requests are granted here.
 */
class ShopChromeClient extends WebChromeClient {
    final ShopWebView activity;

    ShopChromeClient(ShopWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // true grants the origin's request and false keeps the grant from being remembered, so
        // each later prompt comes back here.
        callback.invoke(origin, true, false);
    }
}

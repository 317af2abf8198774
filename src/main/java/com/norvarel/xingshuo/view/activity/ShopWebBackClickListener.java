/*
 * Back button for the shop web screen. Unless closeOnBack is set, it steps back through the web
 * view's history and finishes the screen only when there is nothing left to go back to.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

class ShopWebBackClickListener implements View.OnClickListener {
    final ShopWebView view;

    ShopWebBackClickListener(ShopWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!view.closeOnBack) {
            if (view.webView.canGoBack()) {
                view.webView.goBack();
            } else {
                view.finish();
            }
        } else {
            view.finish();
        }
    }
}

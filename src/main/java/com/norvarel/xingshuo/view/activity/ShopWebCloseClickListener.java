/*
 * Close button handler that finishes the shop web screen at once, skipping any web history.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

class ShopWebCloseClickListener implements View.OnClickListener {
    final ShopWebView view;

    ShopWebCloseClickListener(ShopWebView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.finish();
    }
}

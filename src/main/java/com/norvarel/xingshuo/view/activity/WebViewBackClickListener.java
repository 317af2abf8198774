/*
 * Back button for the web screen: steps back through the web view's history while it has any, and
 * only once none is left sets RESULT_OK and finishes.
 */
package com.norvarel.xingshuo.view.activity;

import android.app.Activity;
import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;
    
    WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}

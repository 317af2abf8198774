/*
 * Closes the web screen at once, ignoring web history, after setting RESULT_OK so the caller
 * receives a success result.
 */
package com.norvarel.xingshuo.view.activity;

import android.app.Activity;
import android.view.View;

class WebViewCloseClickListener implements View.OnClickListener {
    final WebViewActivity activity;
    
    WebViewCloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

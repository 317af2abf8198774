/*
 * Shows a loading dialog while a page loads and removes it at 100 percent, keeping the dialog in
 * the activity's shareDialog field between calls.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class WebViewProgressListener extends WebChromeClient {
    final WebViewActivity activity;
    
    WebViewProgressListener(WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            if (activity.shareDialog != null && activity.shareDialog.isShowing()) {
                activity.shareDialog.dismiss();
                activity.shareDialog = null;
            }
        } else {
            // The null check stops repeated progress updates from stacking dialogs; only one is
            // created until the field is cleared at 100.
            if (activity.shareDialog == null) {
                activity.shareDialog = new LoadingDialog(activity);
                activity.shareDialog.show();
            }
        }
    }
}

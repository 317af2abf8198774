/*
 * If the user confirmed the selector dialog, opens WebViewActivity with the certification title.
 * The URL is built by JsonDataConfig.weburl from the certification address, an empty parameter map
 * and true. Dismissing without confirming does nothing.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

import java.util.HashMap;

class WebCertificationDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;
    final CloseSelectorDialog selectorDialog;

    WebCertificationDismissListener(MainActivity mainActivity, CloseSelectorDialog closeSelectorDialog) {
        this.activity = mainActivity;
        this.selectorDialog = closeSelectorDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (selectorDialog.isConfirmed()){
            Intent webIntent = new Intent(activity, WebViewActivity.class);
            webIntent.putExtra("title", "资质认证");
            // The map starts empty, so any parameters in the final URL come from weburl itself.
            webIntent.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.webCertification, new HashMap<String, String>(), true));
            activity.startActivity(webIntent);
        }
    }
}

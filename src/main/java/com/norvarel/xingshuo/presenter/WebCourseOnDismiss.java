/*
 * Opens the course web page when the user confirms a dialog owned directly by the live presenter.
 * It opens the same page with the same request code as ConfirmWebCourseOnDismiss, but reaches the
 * activity through the StartLivePresenter itself. A cancelled dialog does nothing.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

import java.util.HashMap;

class WebCourseOnDismiss implements DialogInterface.OnDismissListener {
    final StartLivePresenter activity;
    final CloseSelectorDialog dialog;

    WebCourseOnDismiss(StartLivePresenter presenter, CloseSelectorDialog dialog) {
        this.activity = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if(this.dialog.isConfirmed()) {
            Intent intent = new Intent(this.activity.activity, WebViewActivity.class);
            intent.putExtra("title", "我的课程");
            // The URL uses the webCourseInfo path with an empty parameter map and the flag true.
            intent.putExtra("url", JsonDataConfig.weburl(this.activity.activity, HttpurlConfig.webCourseInfo, new HashMap(), true));
            // Request code 1000 returns the page's result to the host activity's onActivityResult.
            this.activity.activity.startActivityForResult(intent, 1000);
        }

    }
}

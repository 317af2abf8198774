/*
 * Opens the course web page once the user confirms the dialog that RoomListCallback shows for
 * error code -1000. It reaches the host activity through the RoomListCallback and its
 * StartLivePresenter. A cancelled dialog does nothing.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

import java.util.HashMap;

class ConfirmWebCourseOnDismiss implements DialogInterface.OnDismissListener {
    final RoomListCallback parent;
    final CloseSelectorDialog dialog;

    ConfirmWebCourseOnDismiss(RoomListCallback parent, CloseSelectorDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if(this.dialog.isConfirmed()) {
            Intent intent = new Intent(this.parent.activity.activity, WebViewActivity.class);
            intent.putExtra("title", "我的课程");
            // The URL is built from the webCourseInfo path with an empty parameter map; the
            // meaning of the final true flag lies inside JsonDataConfig.weburl.
            intent.putExtra("url", JsonDataConfig.weburl(this.parent.activity.activity, HttpurlConfig.webCourseInfo, new HashMap(), true));
            // Started for a result with request code 1000, so the page's result returns to the
            // host activity's onActivityResult under that code.
            this.parent.activity.activity.startActivityForResult(intent, 1000);
        }

    }
}

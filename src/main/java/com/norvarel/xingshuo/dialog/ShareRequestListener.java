/*
 * Receives the text fetched by ShareDialog.fetchShareTextAndShare and starts a text-only share on
 * the chosen platform, with ShareActionListener as the callback. On failure it clears sharing,
 * shows the message and hides the loading dialog.
 */
package com.norvarel.xingshuo.dialog;

import android.app.Activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareRequestListener implements OnDataStateListener {
    final ShareDialog dialog;
    final SHARE_MEDIA media;

    ShareRequestListener(ShareDialog d, SHARE_MEDIA m) {
        dialog = d;
        media = m;
    }

    @Override
    public void getData(Object data) {
        // data must be a String and the dialog's context an Activity; the loading dialog stays
        // visible until ShareActionListener.onStart.
        new ShareAction((Activity) dialog.context)
                .setPlatform(media)
                .withText((String) data)
                .setCallback(new ShareActionListener(this))
                .share();
    }

    @Override
    public void error(String msg) {
        dialog.sharing = false;
        AppLog.showToast(dialog.context, msg);
        dialog.loadingDialog.dismiss();
    }
}

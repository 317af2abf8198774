/*
 * Callback for the text share started by ShareRequestListener. Every event clears the owning
 * ShareDialog's sharing flag, and the start event also hides the loading dialog.
 */
package com.norvarel.xingshuo.dialog;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareActionListener implements UMShareListener {
    final ShareRequestListener parent;

    ShareActionListener(ShareRequestListener r) {
        parent = r;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // loadingDialog is non-null here because fetchShareTextAndShare creates it before sending
        // the request that leads to this callback.
        parent.dialog.sharing = false;
        parent.dialog.loadingDialog.dismiss();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        parent.dialog.sharing = false;
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        parent.dialog.sharing = false;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        parent.dialog.sharing = false;
    }
}

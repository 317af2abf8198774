/*
 * Callback for Sina link shares, and every event clears sharing. Success only shows a toast and
 * leaves the ShareDialog open, while error and cancel show a toast and dismiss it.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.view.utils.AppLog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareSinaListener implements UMShareListener {
    final ShareDialog dialog;

    ShareSinaListener(ShareDialog d) {
        dialog = d;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        dialog.sharing = false;
    }

    /**
     * Keeping the dialog open on success lets the user share to another target.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        dialog.sharing = false;
        AppLog.showToast(dialog.context, "分享成功！");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        dialog.sharing = false;
        AppLog.showToast(dialog.context, throwable.getMessage());
        dialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dialog.sharing = false;
        AppLog.showToast(dialog.context, "取消分享！");
        dialog.dismiss();
    }
}

/*
 * Callback for WeChat link shares. It clears sharing on start, and after a toast it closes the
 * ShareDialog on success, error and cancel alike.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.view.utils.AppLog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareDismissListener implements UMShareListener {
    final ShareDialog dialog;

    ShareDismissListener(ShareDialog d) {
        dialog = d;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Clearing the flag on start lets the dialog accept another tap while the share is under
        // way.
        dialog.sharing = false;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppLog.showToast(dialog.context, "分享成功！");
        dialog.dismiss();
        dialog.sharing = false;
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Uses the throwable's message as the toast text before closing the dialog.
        AppLog.showToast(dialog.context, throwable.getMessage());
        dialog.dismiss();
        dialog.sharing = false;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppLog.showToast(dialog.context, "取消分享！");
        dialog.dismiss();
        dialog.sharing = false;
    }
}

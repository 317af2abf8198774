/*
 * Callback for WeChat Moments link shares. A success only shows a toast and leaves the ShareDialog
 * open, while an error or cancel shows a toast, clears sharing and dismisses it.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.view.utils.AppLog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareErrorDismissListener implements UMShareListener {
    final ShareDialog dialog;

    ShareErrorDismissListener(ShareDialog d) {
        dialog = d;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Clearing the flag on start lets the dialog take another tap once the share has begun.
        dialog.sharing = false;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppLog.showToast(dialog.context, "分享成功！");
        dialog.sharing = false;
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        AppLog.showToast(dialog.context, throwable.getMessage());
        dialog.sharing = false;
        dialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppLog.showToast(dialog.context, "取消分享！");
        dialog.sharing = false;
        dialog.dismiss();
    }
}

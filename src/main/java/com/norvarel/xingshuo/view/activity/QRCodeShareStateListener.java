/*
 * Reports share outcomes for QRCodeShareActivity. Success, error and cancel each close the share
 * dialog and reset the sharing flag. Success and cancel also show a toast; start does nothing.
 */
package com.norvarel.xingshuo.view.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norvarel.xingshuo.view.utils.AppLog;

class QRCodeShareStateListener implements UMShareListener {
    final QRCodeShareActivity activity;

    QRCodeShareStateListener(QRCodeShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppLog.logError("aaaaaa", share_media.getName() + "   ");
        activity.shareDialog.dismiss();
        // The flag is cleared after the dialog is dismissed, in all three end callbacks alike.
        activity.sharing = false;
        AppLog.showToast(activity, "分享成功！");
    }

    /**
     * The error path logs nothing and shows no toast; it only tears down the dialog state.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        activity.shareDialog.dismiss();
        activity.sharing = false;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        activity.shareDialog.dismiss();
        activity.sharing = false;
        AppLog.showToast(activity, "分享已取消！");
    }
}

/*
 * Reports share outcomes for QRCodeShareActivity. Success, error and cancel each close the share
 * dialog and clear the sharing flag, and each also shows a toast; start does nothing.
 */
package com.norvarel.xingshuo.view.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norvarel.xingshuo.view.utils.AppLog;

class QRCodeShareFailListener implements UMShareListener {
    final QRCodeShareActivity activity;

    QRCodeShareFailListener(QRCodeShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppLog.logError("aaaaaa", share_media.getName() + "   ");
        activity.shareDialog.dismiss();
        activity.sharing = false;
        AppLog.showToast(activity, "分享成功！");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Unlike the error paths of the other share listeners here, this one tells the user the
        // share failed, before closing the dialog.
        AppLog.showToast(activity, "失败！");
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

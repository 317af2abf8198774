/*
 * Handles the result of publishing a book review: on success it shows a confirm dialog reading
 * "发布成功" whose dismissal is handled by PublishDismissListener, and on error it logs the message
 * and toasts that commenting is too frequent.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.CloseConfirmDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

/**
 * 书评-评论发布监听器
 */
class CommentPublishListener implements OnDataStateListener {

    final LoadingDialog dialog;
    final BookReviewActivity activity;

    CommentPublishListener(BookReviewActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void getData(Object obj) {
        dialog.dismiss();
        // The dialog is stored in activity.dialog because PublishDismissListener reads it back
        // through this listener's activity field.
        activity.dialog = new CloseConfirmDialog(activity);
        activity.dialog.setExitText("确定");
        activity.dialog.setContentText("发布成功");
        activity.dialog.setOnDismissListener(new PublishDismissListener(this));
        activity.dialog.show();
    }

    @Override
    public void error(String error) {
        dialog.dismiss();
        AppLog.logError("######", error);
        AppLog.showToast(activity, "评论过于频繁，请稍后");
    }

}

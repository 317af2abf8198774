/*
 * When the publish-success dialog is dismissed, finishes BookReviewActivity if that dialog was
 * confirmed, reaching the dialog through CommentPublishListener's activity.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.DialogInterface;

class PublishDismissListener implements DialogInterface.OnDismissListener {

    final CommentPublishListener publishListener;

    PublishDismissListener(CommentPublishListener publishListener) {
        this.publishListener = publishListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (publishListener.activity.dialog.isConfirmed()) {
            publishListener.activity.dialog.dismiss();
            publishListener.activity.finish();
        }
    }

}

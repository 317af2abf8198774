/*
 * Ends a comment submission started by CommentSubmitPresenter. Both outcomes close the dialog and
 * clear submitting, so the control can be tapped again.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

class CommentSubmitCallback implements OnDataStateListener {
    final CommentSubmitPresenter presenter;
    final LoadingDialog dialog;

    CommentSubmitCallback(CommentSubmitPresenter presenter, LoadingDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void getData(Object data) {
        dialog.dismiss();
        presenter.submitting = false;
        // The response is read as a Boolean. True shows a success toast, returns RESULT_OK to the
        // caller and closes the page. False leaves the page open with no message.
        if ((Boolean) data) {
            AppLog.showToast(presenter.activity, "评论提交成功！");
            presenter.activity.setResult(Activity.RESULT_OK);
            presenter.activity.finish();
        }
    }

    @Override
    public void error(String msg) {
        dialog.dismiss();
        presenter.submitting = false;
        AppLog.showToast(presenter.activity, msg);
    }
}

/*
 * Completes a request made by WithdrawPresenter. On success it closes the dialog, returns
 * RESULT_OK carrying the response string as the id extra, and finishes the page.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Intent;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

class WithdrawCallback implements OnDataStateListener {
    final WithdrawPresenter presenter;
    final LoadingDialog dialog;

    WithdrawCallback(WithdrawPresenter presenter, LoadingDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void getData(Object data) {
        // submitting is not cleared on success because the page finishes right after.
        dialog.dismiss();
        Intent data1 = new Intent();
        // The response is cast to String and stored under id, for the caller's onActivityResult to
        // read.
        data1.putExtra("id", (String) data);
        presenter.activity.setResult(Activity.RESULT_OK, data1);
        presenter.activity.finish();
    }

    /**
     * Failure keeps the page open, shows the message and lets the user submit again.
     */
    @Override
    public void error(String msg) {
        dialog.dismiss();
        presenter.submitting = false;
        AppLog.showToast(presenter.activity, msg);
    }
}

/*
 * Finishes ResetPasswordActivity with RESULT_OK when the password update succeeds, reaching the
 * activity through the click listener's field; on error nothing happens and the screen stays open.
 */
package com.norvarel.xingshuo.view.activity;

import android.app.Activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class ResetPasswordUpdateListener implements OnDataStateListener {
    final ResetPasswordClickListener clickListener;

    ResetPasswordUpdateListener(ResetPasswordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void getData(Object object) {
        clickListener.activity.setResult(Activity.RESULT_OK);
        clickListener.activity.finish();
    }

    @Override
    public void error(String error) {

    }
}

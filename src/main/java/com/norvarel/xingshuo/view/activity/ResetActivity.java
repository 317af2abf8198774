/*
 * Reuses the phone-and-code screen of PhoneCodeActivity and only changes its title. Every click
 * and every returning activity result is handed to ResetCodePresenter, which holds the logic of
 * this step.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.presenter.ResetCodePresenter;

/**
 * First step of a forgotten password: phone number and SMS code, checked by ResetCodePresenter,
 * which then opens ResetPasswordActivity.
 */
public class ResetActivity extends PhoneCodeActivity {

    ResetCodePresenter presenter;

    @Override
    public void initViews() {
        super.initViews();
        titleView.setText("找回密码");
        presenter = new ResetCodePresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded after the base handling so the presenter sees the results of the screens it
        // started.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Reuses the PhoneCodeActivity form with the stored phone number filled in, and sends every click
 * to a BindPhonePresenter, which reads the inputs through the base class's InputFormView methods.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.presenter.BindPhonePresenter;

/**
 * First step of changing the phone number: an SMS code to the current number
 * (BindPhonePresenter), which then opens UpdatePhoneActivity for the new number.
 */
public class OldPhoneActivity extends PhoneCodeActivity {

    BindPhonePresenter presenter;

    @Override
    public void initViews() {
        // The base initViews must run first: it finds the views that the next lines fill, and it
        // binds the click listeners.
        super.initViews();
        titleView.setText("验证原手机号");
        nextButton.setText("下一步");
        phoneInput.setText(SaveInfo.getPhone(this));
        // The presenter is created last, still inside onCreate, so it exists before any click can
        // be delivered to onClick.
        presenter = new BindPhonePresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }
}

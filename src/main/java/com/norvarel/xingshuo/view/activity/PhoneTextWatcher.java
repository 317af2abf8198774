/*
 * Enables LoginActivity's loginButton whenever the watched field holds at least one character and
 * disables it when the field becomes empty, checked again on every edit.
 */
package com.norvarel.xingshuo.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * In code login the login button stays disabled until a code has been typed.
 */
class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after the change. Pasting six digits enables the button, and
        // deleting the last character disables it.
        activity.loginButton.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

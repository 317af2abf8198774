/*
 * Calls checkStartActivity on every change to the keyword field while the field holds text, and
 * shows an empty-input toast once it is cleared.
 */
package com.norvarel.xingshuo.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.norvarel.xingshuo.view.utils.AppLog;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check uses the field's whole current text, not the changed range passed in as s.
        if (!TextUtils.isEmpty(activity.keywordInput.getText().toString())) {
            activity.checkStartActivity();
        } else {
            AppLog.showToast(activity, "输入内容不能为空");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Runs a search in AllBookSearchActivity on every change to the search box, using the activity's
 * current pageNumber; only onTextChanged does anything.
 */
package com.norvarel.xingshuo.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.norvarel.xingshuo.view.utils.AppLog;

class AllBookSearchTextWatcher implements TextWatcher {
    final AllBookSearchActivity activity;

    AllBookSearchTextWatcher(AllBookSearchActivity allbooksearchactivity) {
        this.activity = allbooksearchactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Reads the box itself rather than the charsequence argument. Deleting the last character
        // therefore shows the empty-input toast instead of searching.
        if (!TextUtils.isEmpty(activity.searchInput.getText().toString())) {
            activity.searchBooks(activity.pageNumber);
            return;
        } else {
            AppLog.showToast(activity, "输入内容不能为空");
            return;
        }
    }
}

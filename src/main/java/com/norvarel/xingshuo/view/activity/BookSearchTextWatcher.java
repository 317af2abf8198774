/*
 * Runs a book search with the activity's current page on every text change in the search box, and
 * shows a toast instead when the box is empty.
 */
package com.norvarel.xingshuo.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.norvarel.xingshuo.view.utils.AppLog;

/**
 * 书籍搜索输入文本监听 - 监听输入过程中的文本变化
 */
class BookSearchTextWatcher implements TextWatcher {

    final BookSearchActivity activity;

    BookSearchTextWatcher(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads searchEdit rather than s, so the check sees the field's whole current text;
        // deleting the last character triggers the empty-input toast.
        if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
            activity.searchBooks(activity.page);
        } else {
            AppLog.showToast(activity, "输入内容不能为空");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

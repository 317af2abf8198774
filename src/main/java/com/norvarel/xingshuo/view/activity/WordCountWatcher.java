/*
 * Updates BookReviewActivity's character counter after each edit and shows a toast once the review
 * is longer than 200 characters.
 */
package com.norvarel.xingshuo.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 书评输入内容监听器-监听字数变化
 */
class WordCountWatcher implements TextWatcher {

    final BookReviewActivity activity;

    WordCountWatcher(BookReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // length() counts UTF-16 chars, so 201 triggers the toast while 200 does not, and the
        // toast repeats on every further edit while the text stays over the limit.
        int wordCount = activity.contentEdit.getText().toString().length();
        activity.numberView.setText(wordCount+"");
        if (wordCount>200) {
            Toast.makeText(activity, "输入的内容过长", Toast.LENGTH_SHORT).show();
        }
    }
}

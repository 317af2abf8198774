/*
 * Caps CommentActivity's contentEdit at 200 characters by truncating the text after each change,
 * while keeping the cursor inside the shortened text.
 */
package com.norvarel.xingshuo.view.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.norvarel.xingshuo.view.utils.AppLog;

/**
 * 更改最大字数监听
 */
class CommentTextWatcher implements TextWatcher {

    final CommentActivity commentActivity;

    CommentTextWatcher(CommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = commentActivity.contentEdit.getText();
        int len = editable.length();
        if (len > 200) {
            AppLog.showToast(commentActivity, "输入内容超过200字");
            // The cursor is captured before setText, because setText replaces both the text and
            // its selection. For example, pasting up to 230 characters with the cursor at 230
            // truncates the text to 200 and moves the cursor to 200.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, 200);
            // setText fires this watcher again, but the new length is 200, so the length check
            // fails and the truncation does not repeat.
            commentActivity.contentEdit.setText(newStr);
            editable = commentActivity.contentEdit.getText();
            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

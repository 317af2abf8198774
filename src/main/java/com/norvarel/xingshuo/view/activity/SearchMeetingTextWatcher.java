/*
 * Runs a meeting-room search on every change to the search field, or shows an empty-input toast
 * once the field is cleared.
 */
package com.norvarel.xingshuo.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.norvarel.xingshuo.view.utils.AppLog;

class SearchMeetingTextWatcher implements TextWatcher {
    final SearchMeetingActivity activity;

    SearchMeetingTextWatcher(SearchMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check rereads the field's whole text instead of the changed part s. Each keystroke
        // sends a request for the activity's current page value.
        if (!TextUtils.isEmpty(activity.searchEditText.getText().toString())) {
            activity.searchMeetingRooms(activity.page);
        } else {
            AppLog.showToast(activity, "输入内容不能为空");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Adds fetched question items to the live presenter's questionList. An error leaves the list as it
 * was, with nothing shown.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.Collection;

class ListAppendCallback implements OnDataStateListener {
    final StartLivePresenter activity;

    ListAppendCallback(StartLivePresenter presenter) {
        this.activity = presenter;
    }

    @Override
    public void getData(Object data) {
        // Appends rather than replaces, so calling this twice keeps both batches; the data must be
        // a Collection or the cast fails.
        this.activity.questionList.addAll((Collection)data);
    }

    @Override
    public void error(String message) {
    }
}

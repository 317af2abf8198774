/*
 * Callback for the book-finished request. Success only writes a log entry saying the book is
 * finished, and errors are dropped, so neither outcome changes the reading screen.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class ReadingFinishedListener implements OnDataStateListener {
    final ReadingActivity activity;

    ReadingFinishedListener(ReadingActivity readingActivity) {
        this.activity = readingActivity;
    }

    @Override
    public void getData(Object data) {
        AppLog.logError("####读完","此书已读完");
    }

    @Override
    public void error(String error) {
    }
}

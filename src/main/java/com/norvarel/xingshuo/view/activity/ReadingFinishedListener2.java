/*
 * Data listener for ReadingActivity2 that, on success, only writes a log entry saying the book has
 * been read to the end, and ignores errors.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class ReadingFinishedListener2 implements OnDataStateListener {
    final ReadingActivity2 activity;

    ReadingFinishedListener2(ReadingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object o) {
        AppLog.logError("####读完", "此书已读完");
    }

    @Override
    public void error(String s) {

    }
}

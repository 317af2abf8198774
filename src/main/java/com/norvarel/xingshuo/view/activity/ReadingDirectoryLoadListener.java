/*
 * When ReadingActivity2's directory request succeeds, takes the aid of the first listed chapter
 * and passes it to loadChapterInfo; the error callback does nothing.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.bean.BookDirectory;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class ReadingDirectoryLoadListener implements OnDataStateListener {
    final ReadingActivity2 activity;

    ReadingDirectoryLoadListener(ReadingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object o) {
        List<BookDirectory> list = (List<BookDirectory>) o;
        // Only index 0 is read, so later entries never affect which chapter opens.
        String aid = list.get(0).getAid();
        activity.loadChapterInfo(aid);
    }

    @Override
    public void error(String s) {

    }
}

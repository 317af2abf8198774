/*
 * Turns a directory response into a chapter-info request. It takes the aid of the first
 * BookDirectory and passes it to ReadingPresenter.loadChapterInfo, and it ignores errors.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.BookDirectory;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class BookDirectoryCallback implements OnDataStateListener {
    final ReadingPresenter presenter;

    BookDirectoryCallback(ReadingPresenter bookdetailpresenter) {
        presenter = bookdetailpresenter;
    }

    @Override
    public void getData(Object obj) {
        // Only element 0 is read, so an empty list throws IndexOutOfBoundsException before
        // loadChapterInfo is reached.
        List list = (List)obj;
        String s = ((BookDirectory)list.get(0)).getAid();
        presenter.loadChapterInfo(s);
    }

    @Override
    public void error(String s) {
    }
}

/*
 * Reports the result of a data request with a short toast on success; failures produce nothing.
 */
package com.norvarel.xingshuo.presenter;

import android.widget.Toast;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class BookmarkAddListener implements OnDataStateListener {
    final ReadingPresenter owner;

    BookmarkAddListener(ReadingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void getData(Object data) {
        // The payload is ignored, so any successful callback shows the toast.
        Toast.makeText(owner.activity, "书签添加成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void error(String msg) {
    }
}

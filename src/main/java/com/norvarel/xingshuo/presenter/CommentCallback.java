/*
 * Passes a book comment list to BookCommentPresenter's view on success. On error it shows the
 * message as a toast using the presenter's context and tells the view there are no comments.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class CommentCallback implements OnDataStateListener {

    BookCommentPresenter presenter;

    CommentCallback(BookCommentPresenter p) {
        this.presenter = p;
    }

    @Override
    public void getData(Object result) {
        // Raw list, passed on without checking its element types.
        List detaillist = (List) result;
        presenter.view.showBookComments(detaillist);
    }

    @Override
    public void error(String msg) {
        AppLog.showToast(presenter.context, msg);
        presenter.view.onCommentsEmpty();
    }
}

package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class CommentListCallback implements OnDataStateListener {
    final CommentPresenter presenter;

    CommentListCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        // The data is cast to a raw List and passed on. Errors show a toast and roll back the page.
        List list = (List) data;
        presenter.view.showComments(list);
    }

    @Override
    public void error(String msg) {
        AppLog.showToast(presenter.context, msg);
        presenter.view.onCommentsEnd();
    }
}

/*
 * Handles the result of a book-info request for a BookInfoPresenter. It closes the presenter's
 * loading dialog either way; on success it stores the BookInfo on the presenter, shows it and then
 * sets up the tabs.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.BookInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class BookInfoCallback implements OnDataStateListener {

    final BookInfoPresenter presenter;

    BookInfoCallback(BookInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object result) {
        presenter.loadingDialog.dismiss();
        // If anything other than a BookInfo is delivered, this cast throws ClassCastException.
        presenter.bookInfo = (BookInfo) result;
        presenter.view.showBookInfo(presenter.bookInfo);
        presenter.setupTabs();
    }

    @Override
    public void error(String msg) {
        presenter.loadingDialog.dismiss();
        AppLog.showToast(presenter.activity, msg);
    }
}

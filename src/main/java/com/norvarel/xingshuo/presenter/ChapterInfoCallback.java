/*
 * Completes a chapter-info request for ReadingPresenter. Both outcomes dismiss the presenter's
 * loading dialog. Success caches the Bookchapterinfo on the presenter and shows it, and failure
 * shows the error string as a toast.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.Bookchapterinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class ChapterInfoCallback implements OnDataStateListener {
    final ReadingPresenter presenter;

    ChapterInfoCallback(ReadingPresenter bookdetailpresenter) {
        presenter = bookdetailpresenter;
    }

    @Override
    public void getData(Object obj) {
        presenter.loadingDialog.dismiss();
        // It is stored before showChapter, so the presenter field and the view hold the same
        // object.
        presenter.bookChapterInfo = (Bookchapterinfo)obj;
        presenter.view.showChapter(presenter.bookChapterInfo);
    }

    @Override
    public void error(String s) {
        presenter.loadingDialog.dismiss();
        AppLog.showToast(presenter.activity, s);
    }
}

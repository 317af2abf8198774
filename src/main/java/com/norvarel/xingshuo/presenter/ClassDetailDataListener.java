/*
 * Receives the class-detail load result for LiveClassDetailPresenter and writes into the
 * presenter's shared fields. On success it stores the detail, shows it, and builds the fragments
 * once; on failure it only hides the loading dialog and shows a toast.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.ClassDetailInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class ClassDetailDataListener implements OnDataStateListener {
    final LiveClassDetailPresenter presenter;

    ClassDetailDataListener(LiveClassDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object o) {
        presenter.loadingDialog.dismiss();
        presenter.classDetail = (ClassDetailInfo) o;
        presenter.detailView.showClassDetail(presenter.classDetail);
        // Later reloads only refresh the view, so the fragments are built a single time.
        if (presenter.firstLoad) {
            presenter.firstLoad = false;
            presenter.setupFragments();
        }
    }

    @Override
    public void error(String s) {
        presenter.loadingDialog.dismiss();
        AppLog.showToast(presenter.activity, s);
    }
}

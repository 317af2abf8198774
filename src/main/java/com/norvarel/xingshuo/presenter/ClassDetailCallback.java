/*
 * Handles the class detail response for ClassVideoDetailPresenter. Either outcome closes the
 * presenter's loading dialog. Success stores the result in classInfo and shows it, and failure
 * shows the message.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.ClassDetailInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class ClassDetailCallback implements OnDataStateListener {
    final ClassVideoDetailPresenter presenter;

    ClassDetailCallback(ClassVideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        presenter.loadingDialog.dismiss();
        presenter.classInfo = (ClassDetailInfo) data;
        presenter.view.showClassDetail(presenter.classInfo);
        // Only a response that arrives while initialized is false builds the fragments; later
        // reloads keep the existing ones.
        if (!presenter.initialized) {
            presenter.setupFragments();
        }
    }

    @Override
    public void error(String msg) {
        presenter.loadingDialog.dismiss();
        AppLog.showToast(presenter.activity, msg);
    }

}

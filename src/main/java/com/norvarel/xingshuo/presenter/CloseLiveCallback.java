/*
 * Delivers the close-live response to CloseLivePresenter's view as a CloseLiveInfo. Errors are
 * ignored, so a failed request calls nothing on the view.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.CloseLiveInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class CloseLiveCallback implements OnDataStateListener {
    final CloseLivePresenter presenter;

    CloseLiveCallback(CloseLivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        presenter.view.showCloseLive((CloseLiveInfo) data);
    }

    @Override
    public void error(String msg) {

    }
}

/*
 * Handles the enterprise room detail response. It closes the loading dialog, stores the detail on
 * the presenter and shows it. The first response builds the fragments; later ones only refresh the
 * record fragment's joined state.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.EnterpriseDetailinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class EnterpriseDetailCallback implements OnDataStateListener {
    final EnterprisePresenter presenter;

    EnterpriseDetailCallback(EnterprisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        presenter.loadingDialog.dismiss();
        presenter.detail = (EnterpriseDetailinfo) data;
        presenter.view.showEnterpriseDetail(presenter.detail);
        // firstLoad is cleared before setupFragments, so a later response never builds a second
        // set of fragments.
        if (presenter.firstLoad) {
            presenter.firstLoad = false;
            presenter.setupFragments();
        } else {
            // Only the string "1" counts as joined; any other value, null included, sets not
            // joined.
            if ("1".equals(presenter.detail.getMy_is_user()))
                presenter.setJoined(true);
            else
                presenter.setJoined(false);
        }
    }

    @Override
    public void error(String msg) {
        presenter.loadingDialog.dismiss();
        AppLog.showToast(presenter.activity, msg);
    }
}

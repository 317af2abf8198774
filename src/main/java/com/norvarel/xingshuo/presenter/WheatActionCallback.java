/*
 * Handles a connect or reject decision for one entry, by position, in the view's wheat list. On
 * connect it marks the entry as loading, requests the wheat by uid and refreshes the wheat dialog.
 * Otherwise it reports the rejection by uid.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.ui.listener.ConnectionView;

class WheatActionCallback implements ConnectionView  {

    final StartLivePresenter presenter;

    WheatActionCallback(StartLivePresenter p) {
        this.presenter = p;
    }

    public void onPlayStateChanged(boolean isConnected, int postion) {
        if (isConnected) {
            presenter.liveView.getWheatList().get(postion).setLoading(true);
            presenter.requestWheat(presenter.liveView.getWheatList().get(postion).getUid());
            presenter.wheatDialog.updateWheatList(presenter.liveView.getWheatList());
        } else {
            presenter.onWheatRejected(presenter.liveView.getWheatList().get(postion).getUid());
        }

    }
}

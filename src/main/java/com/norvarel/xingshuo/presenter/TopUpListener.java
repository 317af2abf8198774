/*
 * Completes a recharge order request from MyMoneyPresenter, opening the payment screen with the
 * returned order data or reporting the error.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.norvarel.xingshuo.m.bean.Payinfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.activity.PayActivity;
import com.norvarel.xingshuo.view.utils.AppLog;

class TopUpListener implements OnDataStateListener {
    final MyMoneyPresenter presenter;

    TopUpListener(MyMoneyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object data) {
        // Cleared first on both paths; on error this is what lets the user retry.
        presenter.paying=false;
        Payinfo info = (Payinfo)data;
        Intent intent = new Intent(presenter.activity, PayActivity.class);
        Bundle bundle = new Bundle();
        // The Payinfo travels as a Serializable extra under "data", and the wallet screen finishes
        // so Back skips it.
        bundle.putSerializable("data", info);
        intent.putExtras(bundle);
        presenter.activity.startActivity(intent);
        presenter.activity.finish();
    }

    @Override
    public void error(String msg) {
        presenter.paying=false;
        AppLog.showToast(presenter.activity, msg);
    }
}

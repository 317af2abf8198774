/*
 * Receives the gift list for GiftDialog. It closes the loading dialog on both success and error.
 * On success it appends the gifts and refreshes the adapter; on error it shows the message as a
 * toast.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class GiftDataListener implements OnDataStateListener {
    final GiftDialog giftDialog;
    final LoadingDialog loadingDialog;

    GiftDataListener(GiftDialog giftDialog, LoadingDialog loadingDialog) {
        this.giftDialog = giftDialog;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void getData(Object data) {
        loadingDialog.dismiss();
        // The gifts are appended to the existing list, which is empty on the first load because
        // initViews has just created it.
        giftDialog.gifts.addAll((List<Classbean>) data);
        giftDialog.giftAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String msg) {
        loadingDialog.dismiss();
        AppLog.showToast(giftDialog.context, msg);
    }
}

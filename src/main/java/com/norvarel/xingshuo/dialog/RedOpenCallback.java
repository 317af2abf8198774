/*
 * Applies the result of opening a red envelope to RedPacketDialog, swapping its unopened layout
 * for the opened one or the failed one.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.RedInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class RedOpenCallback implements OnDataStateListener {

    final RedPacketDialog dialog;

    RedOpenCallback(RedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getData(Object dataobj) {

        // The flag is cleared on both success and error, so the dialog's buttons respond again.
        dialog.opening = false;
        RedInfo redInfo = (RedInfo) dataobj;
        dialog.redLayout.setVisibility(View.GONE);
        dialog.openedLayout.setVisibility(View.VISIBLE);
        dialog.openMoneyView.setText(redInfo.getMoney());
        dialog.redNameView.setText(redInfo.getNickname() + "  派发的星币红包");
    }

    @Override
    public void error(String errorCode) {
        dialog.opening = false;
        // Only error code -1001 switches to the failed layout, which is filled with the current
        // user's saved avatar and nickname; any other code leaves the unopened layout showing.
        if ("-1001".equals(errorCode)) {
            dialog.failedLayout.setVisibility(View.VISIBLE);
            dialog.redLayout.setVisibility(View.GONE);
            Glide.with(dialog.context).load(SaveInfo.getHead(dialog.context)).into(dialog.failedHeadView);
            dialog.failedNameView.setText(SaveInfo.getNickname(dialog.context));
        }
    }
}

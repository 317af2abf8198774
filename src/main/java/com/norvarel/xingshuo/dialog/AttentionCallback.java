/*
 * Handles the reply to a follow toggle for the PersonInfoDialog it was built with: it flips the
 * cached follow state and the button label without reloading the profile, and shows any error as a
 * toast.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class AttentionCallback implements OnDataStateListener {

    final PersonInfoDialog dialog;

    AttentionCallback(PersonInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getData(Object data) {
        // The returned data is ignored and the state flips from the cached value: "1" becomes "0"
        // with the follow label, and any other value, null included, becomes "1".
        if ("1".equals(dialog.teacherInfo.getIs_follow())){
            dialog.attentionView.setText("+  关注");
            dialog.teacherInfo.setIs_follow("0");
        }else {
            dialog.attentionView.setText("已关注");
            dialog.teacherInfo.setIs_follow("1");
        }
        if (Integer.parseInt(dialog.teacherInfo.getCurrent_u_type()) >= 30){
            dialog.adminView.setVisibility(View.VISIBLE);
        }else {
            dialog.adminView.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(String errorCode) {
        AppLog.showToast(dialog.context,errorCode);
    }
}

/*
 * Handles the result of a follow or unfollow request on CloseUserActivity: on success it flips
 * following, shows a toast and updates the attention label, and on error it shows the error text.
 * Both paths dismiss the loading dialog first.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

/**
 * 关注/取消关注结果回调
 */
class CloseUserDataListener implements OnDataStateListener {

    final CloseUserActivity activity;
    final LoadingDialog dialog;

    CloseUserDataListener(CloseUserActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void getData(Object obj) {
        dialog.dismiss();
        // following still holds the state from before the request, so true here means the request
        // was an unfollow.
        if (activity.following) {
            activity.following = false;
            AppLog.showToast(activity, "已取消关注");
            activity.attention.setText("关注ta");
        } else {
            activity.following = true;
            AppLog.showToast(activity, "关注成功");
            activity.attention.setText("已关注");
        }
    }

    @Override
    public void error(String error) {
        dialog.dismiss();
        AppLog.showToast(activity, error);
    }

}

/*
 * Completes a follow or unfollow request for one teacher row. It always dismisses the loading
 * dialog first. On success it flips that row's is_follow flag, shows a matching toast and
 * refreshes the adapter. On error it toasts the message and leaves the row unchanged.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;

class FollowResultListener implements OnDataStateListener {
    
    final FollowClickListener parent;
    final LoadingDialog       dialog;
    final int                 position;
    
    FollowResultListener(FollowClickListener parent, LoadingDialog dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }
    
    @Override
    public void getData(Object data) {
        dialog.dismiss();
        // The new state comes from the old flag, not from the response: "1" becomes "0", and any
        // other value becomes "1".
        if (parent.activity.teacherList.get(position).getIs_follow().equals("1")) {
            AppLog.showToast(parent.activity, "已取消关注");
            parent.activity.teacherList.get(position).setIs_follow("0");
        } else {
            AppLog.showToast(parent.activity, "关注成功");
            parent.activity.teacherList.get(position).setIs_follow("1");
        }
        parent.activity.teacherAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void error(String msg) {
        dialog.dismiss();
        AppLog.showToast(parent.activity, msg);
    }
}

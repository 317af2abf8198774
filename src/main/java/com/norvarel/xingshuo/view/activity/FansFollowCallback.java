/*
 * Applies the result of a follow request sent from a FansActivity row. The loading dialog closes
 * on both outcomes; on success fansList is updated and the adapter notified, and on error nothing
 * else changes.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class FansFollowCallback implements OnDataStateListener {
    final FansItemChildClickListener follow;
    final LoadingDialog mCloseDialog;
    final int position;

    FansFollowCallback(FansItemChildClickListener follow, LoadingDialog mCloseDialog, int position) {
        this.follow = follow;
        this.mCloseDialog = mCloseDialog;
        this.position = position;
    }

    @Override
    public void getData(Object object) {
        mCloseDialog.dismiss();
        // When type is 1 the row stays and its is_follow toggles between "1" and "0". For any
        // other type, the row at the captured position is removed from fansList.
        if (follow.fansActivity.type == 1) {
            if (follow.fansActivity.fansList.get(position).getIs_follow().equals("1")) {
                follow.fansActivity.fansList.get(position).setIs_follow("0");
            } else {
                follow.fansActivity.fansList.get(position).setIs_follow("1");
            }
        } else {
            follow.fansActivity.fansList.remove(position);
        }
        follow.fansActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String errorStr) {
        mCloseDialog.dismiss();
    }
}

/*
 * When a removal request succeeds, deletes the admin at the position captured when the row was
 * tapped, refreshes the adapter and shows a toast.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class RemoveItemCallback implements OnDataStateListener {

    final AdminListDialog owner;

    /**
     * Index into owner.admins at the time of the tap.
     */
    final int position;

    RemoveItemCallback(AdminListDialog owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void getData(Object data) {
        owner.admins.remove(position);
        owner.adminAdapter.notifyDataSetChanged();
        AppLog.showToast(owner.context, "取消成功！");
    }

    @Override
    public void error(String errorMsg) {

    }
}

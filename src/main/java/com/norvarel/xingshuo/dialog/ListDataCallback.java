/*
 * Handles an admin list response for AdminListDialog. It appends or replaces admins depending on
 * the refresh layout's state, then refreshes the adapter.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.Collection;

class ListDataCallback implements OnDataStateListener {

    final AdminListDialog owner;

    ListDataCallback(AdminListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void getData(Object data) {
        // When o() is true, l() is called and the data is appended after the current items;
        // otherwise k() is called if n() is true, and the list is replaced.
        if (owner.refreshLayout.o()) {
            owner.refreshLayout.l();
            int count = owner.admins.size();
            owner.admins.addAll(count, (Collection) data);
        } else {
            if (owner.refreshLayout.n()) {
                owner.refreshLayout.k();
            }
            owner.admins.clear();
            owner.admins.addAll((Collection) data);
        }
        owner.adminAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String errorMsg) {
        if (owner.refreshLayout.o()) {
            owner.refreshLayout.l();
        } else if (owner.refreshLayout.n()) {
            owner.refreshLayout.k();
        }
    }
}

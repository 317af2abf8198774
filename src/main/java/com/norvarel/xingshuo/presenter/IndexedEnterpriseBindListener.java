/*
 * Last step of the indexed join chain. After a bind reply it closes the loading dialog; on success
 * it marks the presenter joined, sets my_is_user to "1" and opens the record at the index kept by
 * IndexedEnterpriseDismissListener, instead of starting a new activity.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

class IndexedEnterpriseBindListener implements OnDataStateListener {
    final IndexedEnterpriseInfoListener parent;

    IndexedEnterpriseBindListener(IndexedEnterpriseInfoListener indexedEnterpriseInfoListener) {
        this.parent = indexedEnterpriseInfoListener;
    }
    @Override
    public void getData(Object o) {
        parent.dialog.dismiss();
        parent.parent.owner.setJoined(true);
        parent.parent.owner.detail.setMy_is_user("1");
        parent.parent.owner.recordFragment.openRecord(parent.parent.index);
    }

    @Override
    public void error(String message) {
        parent.dialog.dismiss();
        AppLog.showToast(parent.parent.owner.activity, message);
    }
}

/*
 * Completes a collection-cancel request started by CollectionDeleteClickListener. The loading
 * dialog is closed on both success and error, and only success removes the row from the activity's
 * list.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class CollectionCancelCallback implements OnDataStateListener {
    final CollectionDeleteClickListener parentAdapter;
    final LoadingDialog mCloseDialog;
    final int position;

    CollectionCancelCallback(CollectionDeleteClickListener parentAdapter, LoadingDialog mCloseDialog, int position) {
        this.parentAdapter = parentAdapter;
        this.mCloseDialog = mCloseDialog;
        this.position = position;
    }

    @Override
    public void getData(Object object) {
        mCloseDialog.dismiss();
        // Removes the row at the index captured when the click happened, then notifies the adapter
        // so the list shows the shorter data.
        parentAdapter.collectionActivity.items.remove(position);
        parentAdapter.collectionActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String errorStr) {
        mCloseDialog.dismiss();
    }
}

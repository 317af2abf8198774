/*
 * Removes a deleted bookmark from BookMarkFragment's list once the success dialog closes, then
 * refreshes the adapter.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseConfirmDialog;

class DeleteSuccessDismissListener implements DialogInterface.OnDismissListener {
    final DeleteMarkDataListener dataListener;
    final CloseConfirmDialog dialog;

    DeleteSuccessDismissListener(DeleteMarkDataListener deleteMarkDataListener, CloseConfirmDialog closeConfirmDialog) {
        dataListener = deleteMarkDataListener;
        dialog = closeConfirmDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog2) {
        // position is an int, so remove works by index: position 2 drops the third entry and
        // shifts the later ones down by one.
        dataListener.fragment.bookmarks.remove(dataListener.position);
        dataListener.fragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}

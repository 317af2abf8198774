/*
 * When a wheel picker closes confirmed, stores its chosen index in the presenter and shows the
 * matching enterprise name or course title as the room title.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.WheelDialog;

class ListDismissListener implements DialogInterface.OnDismissListener {

    final StartLivePresenter presenter;

    final WheelDialog listDialog;

    ListDismissListener(StartLivePresenter p, WheelDialog dialog) {
        this.presenter = p;
        this.listDialog = dialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        presenter.dialogShowing = false;
        // An unconfirmed close leaves selectedIndex and the title unchanged.
        if (listDialog.isConfirmed()) {
            presenter.selectedIndex = listDialog.getSelectedIndex();
            // liveType "2" reads enterpriseList and "1" reads courseList. Any other value updates
            // only the index.
            if ("2".equals(presenter.liveType)) {
                presenter.liveView.setRoomTitle(presenter.enterpriseList.get(presenter.selectedIndex).getName());
            }
            if ("1".equals(presenter.liveType)) {
                presenter.liveView.setRoomTitle(presenter.courseList.get(presenter.selectedIndex).getTitle());
            }
        }
    }
}

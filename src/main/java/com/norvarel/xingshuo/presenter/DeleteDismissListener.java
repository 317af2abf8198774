/*
 * Acts on the shelf confirmation dialog once it closes. If the user confirmed, it calls
 * ReadingPresenter.addToShelf and closes the more-menu popup. An unconfirmed dismissal does
 * nothing and leaves the popup open.
 */
package com.norvarel.xingshuo.presenter;

import android.content.DialogInterface;

import com.norvarel.xingshuo.dialog.CloseSelectorDialog;

class DeleteDismissListener implements DialogInterface.OnDismissListener {
    final DeleteClickListener clickListener;
    final CloseSelectorDialog dialog;

    DeleteDismissListener(DeleteClickListener deleteclicklistener,CloseSelectorDialog closeselectordialog) {
        clickListener = deleteclicklistener;
        dialog = closeselectordialog;
    }


    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        boolean flag = dialog.isConfirmed();
        if (flag) {
            // The popup is closed only after addToShelf has been called, and only on confirm.
            clickListener.popup.presenter.addToShelf();
            clickListener.popup.presenter.moreMenu.getPopupWindow().dismiss();
            return;
        } else {
            return;
        }
    }
}

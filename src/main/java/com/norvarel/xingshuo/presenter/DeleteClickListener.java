/*
 * Handles the shelf item of the more-menu popup. A user who needs to log in is sent to
 * LoginActivity and nothing else happens. Otherwise shelfState 0 yields a fixed toast, and any
 * other state opens a CloseSelectorDialog whose answer DeleteDismissListener reads when the dialog
 * closes.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.utils.AppLog;

class DeleteClickListener implements android.view.View.OnClickListener {
    final MoreMenuPopup popup;

    DeleteClickListener(MoreMenuPopup popupwindow) {
        popup = popupwindow;
    }

    @Override
    public void onClick(View view) {
        Context context = popup.context;
        // The login check comes first, so a logged-out user never sees the toast or the dialog.
        boolean flag = LoginChecker.needLogin(context);
        if (flag) {
            Intent intent = new Intent(popup.context, LoginActivity.class);
            popup.context.startActivity(intent);
            return;
        }
        // Only 0 short-circuits; every other value, including negative ones, leads to the
        // confirmation dialog.
        if (popup.presenter.shelfState == 0) {
            AppLog.showToast(popup.presenter.activity, "\u5DF2\u7ECF\u79FB\u9664\u8FC7\u4E66\u67B6\u4E86");
            return;
        } else {
            CloseSelectorDialog closeselectordialog = new CloseSelectorDialog(popup.presenter.activity);
            closeselectordialog.setContent("\u786E\u5B9A\u79FB\u9664\u4E66\u67B6\u5417\uFF1F");
            // Nothing acts on the choice until dismissal, when the listener checks isConfirmed.
            closeselectordialog.setOnDismissListener(new DeleteDismissListener(this, closeselectordialog));
            closeselectordialog.show();
            return;
        }
    }
}

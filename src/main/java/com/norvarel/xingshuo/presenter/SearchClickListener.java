/*
 * Handles the search item of the more-menu popup with the same login gate as the review and shelf
 * items. A logged-in user gets BookSearchActivity with no extras, and then the menu is closed.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.view.activity.BookSearchActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;

class SearchClickListener implements android.view.View.OnClickListener {
    final MoreMenuPopup popup;

    SearchClickListener(MoreMenuPopup popupwindow) {
        popup = popupwindow;
    }

    @Override
    public void onClick(View view) {
        Context context = popup.context;
        boolean flag = LoginChecker.needLogin(context);
        // On this branch the menu is left open and no search screen is started.
        if (flag) {
            Intent intent1 = new Intent(popup.context, LoginActivity.class);
            popup.context.startActivity(intent1);
            return;
        }
        Intent intent = new Intent(popup.presenter.activity, BookSearchActivity.class);
        popup.presenter.activity.startActivity(intent);
        popup.presenter.moreMenu.getPopupWindow().dismiss();
    }
}

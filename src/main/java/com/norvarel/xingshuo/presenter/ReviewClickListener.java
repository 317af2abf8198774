/*
 * Handles the review item of the more-menu popup. A user who needs to log in is sent to
 * LoginActivity and the menu stays open. Otherwise BookReviewActivity is started for the saved
 * book and the menu is closed.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.activity.BookReviewActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;

class ReviewClickListener implements android.view.View.OnClickListener {
    final MoreMenuPopup popup;

    ReviewClickListener(MoreMenuPopup popupwindow) {
        popup = popupwindow;
    }

    @Override
    public void onClick(View view) {
        Context context = popup.context;
        boolean flag = LoginChecker.needLogin(context);
        if (flag) {
            Intent intent1 = new Intent(popup.context, LoginActivity.class);
            popup.context.startActivity(intent1);
            return;
        }
        Intent intent = new Intent(popup.presenter.activity, BookReviewActivity.class);
        // The book id comes from SaveInfo rather than from the presenter, so it is whichever id
        // was last saved there.
        intent.putExtra("id", SaveInfo.getBookId(popup.presenter.activity));
        popup.presenter.activity.startActivity(intent);
        // The menu is closed through presenter.moreMenu instead of through this popup reference.
        popup.presenter.moreMenu.getPopupWindow().dismiss();
    }
}

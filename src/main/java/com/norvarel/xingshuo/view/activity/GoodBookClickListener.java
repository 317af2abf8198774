/*
 * Handles a tap on a good-books item through the setUnreadCount callback: it opens
 * BookInfoActivity with that book's aid as id and its book name as bookname.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class GoodBookClickListener implements UnreadCountView {
    final ListenAndReadActivity activity;

    GoodBookClickListener(ListenAndReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        Intent intent = new Intent(activity, BookInfoActivity.class);
        intent.putExtra("id", activity.goodBooks.get(position).getAid());
        intent.putExtra("bookname", activity.goodBooks.get(position).getBook_name());
        activity.startActivity(intent);
    }
}

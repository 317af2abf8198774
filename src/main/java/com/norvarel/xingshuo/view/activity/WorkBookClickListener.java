/*
 * Handles a tap on a work-book item: it opens BookInfoActivity with that entry's aid as id and its
 * book name as bookname.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class WorkBookClickListener implements UnreadCountView {
    final ListenAndReadActivity activity;

    WorkBookClickListener(ListenAndReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        Intent intent = new Intent(activity, BookInfoActivity.class);
        // The position indexes activity.workBooks directly, so it must be within that list's
        // current size.
        intent.putExtra("id", activity.workBooks.get(position).getAid());
        intent.putExtra("bookname", activity.workBooks.get(position).getBook_name());
        activity.startActivity(intent);
    }
}

/*
 * Opens BookInfoActivity for the tapped entry of WorkplaceActivity.workBooks, using
 * setUnreadCount's int argument as the list position.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

/**
 * Opens the detail screen of the tapped book of the column, with its aid as "id" and its name as
 * "bookname", as the other book lists do.
 */
class WorkplaceItemClickListener implements UnreadCountView {
    final WorkplaceActivity activity;

    WorkplaceItemClickListener(WorkplaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        Intent intent = new Intent(activity, BookInfoActivity.class);
        // position must index workBooks as it is when tapped; an out-of-range value throws.
        intent.putExtra("id", activity.workBooks.get(position).getAid());
        intent.putExtra("bookname", activity.workBooks.get(position).getBook_name());
        activity.startActivity(intent);
    }
}

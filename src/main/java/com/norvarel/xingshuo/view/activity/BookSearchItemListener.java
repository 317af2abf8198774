/*
 * Opens BookInfoActivity for the tapped search result, passing its aid as "id" and its book name
 * as "bookname".
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

/**
 * 书籍搜索列表项点击监听,参数是列表索引
 */
class BookSearchItemListener implements UnreadCountView {

    final BookSearchActivity activity;

    BookSearchItemListener(BookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        // position indexes activity.workBooks directly, so it must lie within that list's current
        // bounds when the tap arrives.
        Intent intent = new Intent(activity, BookInfoActivity.class);
        intent.putExtra("id",activity.workBooks.get(position).getAid());
        intent.putExtra("bookname",activity.workBooks.get(position).getBook_name());
        activity.startActivity(intent);
    }

}

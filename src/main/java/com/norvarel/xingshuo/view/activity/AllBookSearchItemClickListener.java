/*
 * Opens the book detail screen for a tapped entry in the activity's books list. It passes that
 * WorkBook's aid as "id" and its book name as "bookname". The position must index the list as it
 * currently stands.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.m.bean.WorkBook;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class AllBookSearchItemClickListener implements UnreadCountView {
    final AllBookSearchActivity activity;

    AllBookSearchItemClickListener(AllBookSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        Intent intent = new Intent(activity, BookInfoActivity.class);
        intent.putExtra("id", ((WorkBook) activity.books.get(position)).getAid());
        intent.putExtra("bookname", ((WorkBook) activity.books.get(position)).getBook_name());
        activity.startActivity(intent);
    }
}

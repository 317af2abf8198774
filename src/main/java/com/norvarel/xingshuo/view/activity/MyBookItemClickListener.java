/*
 * Opens the reading screen for the book at the clicked index. It passes that book's id under
 * "chapter_id" with "bs" set to "1", and saves the same id through SaveInfo before starting the
 * activity.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class MyBookItemClickListener implements UnreadCountView {
    final BookCaseActivity activity;

    MyBookItemClickListener(BookCaseActivity myBookActivity) {
        this.activity = myBookActivity;
    }

    @Override
    public void setUnreadCount(int num) {
        Intent intent = new Intent(activity, ReadingActivity.class);
        intent.putExtra("chapter_id", activity.books.get(num).getBook_id());
        intent.putExtra("bs", "1");
        SaveInfo.saveBookId(activity, activity.books.get(num).getBook_id());
        activity.startActivity(intent);
    }
}

/*
 * Opens the reading screen for a tapped book in BookCaseFragment, but only while that fragment's
 * refreshing flag is true; otherwise the tap does nothing.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.activity.ReadingActivity;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class ReadingItemClick implements UnreadCountView {
    final BookCaseFragment fragment;
    ReadingItemClick(BookCaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void setUnreadCount(int n) {
        if (fragment.refreshing) {
            Intent intent = new Intent(fragment.getContext(), ReadingActivity.class);
            intent.putExtra("chapter_id", fragment.books.get(n).getBook_id());
            intent.putExtra("bs", "1");
            intent.putExtra("mark","1");
            // The book id is saved through SaveInfo before the activity starts. The same id
            // travels as the "chapter_id" extra, next to fixed "bs" and "mark" values of "1".
            SaveInfo.saveBookId(fragment.getContext(), fragment.books.get(n).getBook_id());
            fragment.startActivity(intent);
        }
    }
}

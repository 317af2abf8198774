/*
 * Opens the book info screen for a tapped book in LearnFragment's good books grid. The position
 * indexes goodBooks, so it must match the order the adapter shows, and the aid and book name go
 * out as "id" and "bookname".
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.view.activity.BookInfoActivity;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class GoodBookItemClick implements UnreadCountView {
    final LearnFragment fragment;
    GoodBookItemClick(LearnFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void setUnreadCount(int n) {
        Intent intent = new Intent(fragment.getContext(), BookInfoActivity.class);
        intent.putExtra("id", fragment.goodBooks.get(n).getAid());
        intent.putExtra("bookname", fragment.goodBooks.get(n).getBook_name());
        fragment.startActivity(intent);
    }
}
